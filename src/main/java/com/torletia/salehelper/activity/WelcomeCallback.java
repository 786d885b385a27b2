/*
 * Handles the splash login result by choosing the next screen, marking entry as ready, and
 * starting that screen only if the intro has already finished. A success saves the alias and
 * targets MainActivity. A failure with the user's own credentials retries login with the fixed
 * fallback credentials. A failure with those fallback credentials targets LoginActivity instead.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.log.LogUtil;
import com.torletia.salehelper.api.Callback;

class WelcomeCallback implements Callback {
    WelcomeCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.onLoginSuccess((String)result);
    }

    @Override
    public void onFailure(String code, String message) {
        LogUtil.debug("SplashActivity", message);
        // Falls back to the visitor account once before sending the user to the login screen
        if(!"appvistor_qnw".equals(this.activity.userName)) {
            this.activity.userName = "appvistor_qnw";
            this.activity.password = "appvistor_qnw";
            this.activity.login();
        } else {
            this.activity.nextIntent = new Intent(this.activity, LoginActivity.class);
            this.activity.enterReady = true;
            if(this.activity.introDone) {
                this.activity.startNextActivity(this.activity.nextIntent);
            }
        }

    }

    public void onLoginSuccess(String result) {
        this.activity.saveAlias();
        this.activity.nextIntent = new Intent(this.activity, MainActivity.class);
        this.activity.enterReady = true;
        if("appvistor_qnw".equals(this.activity.userName)) {
            if(this.activity.introDone) {
                this.activity.startNextActivity(this.activity.nextIntent);
            }
        } else if(this.activity.introDone) {
            this.activity.startNextActivity(this.activity.nextIntent);
        }

    }

    final WelcomeActivity activity;
}
