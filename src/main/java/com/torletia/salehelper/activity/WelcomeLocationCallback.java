/*
 * Feeds the location result into WelcomeActivity state that the intro also uses. A mapped province
 * code is saved as userAlias and login starts at once. Otherwise the login Intent goes into
 * nextIntent and enterReady is set. The login screen is launched here only when introDone is
 * already true.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.LocationCallback;
import com.torletia.salehelper.model.LocationInfo;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.Utils;

/**
 * Decides after the location lookup whether to log in automatically or open the login screen.
 */
class WelcomeLocationCallback implements LocationCallback {
    WelcomeLocationCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationInfo message) {
        // A null message, an empty body, or a body with no province code all lead to
        // LoginActivity.
        if(message != null && Utils.isNotEmpty(message.province)) {
            // userAlias keeps the lookup result even when it is empty and login is skipped.
            this.activity.userAlias = ProvinceCodes.findProvinceCode(message.province);
            if(Utils.isNotEmpty(this.activity.userAlias)) {
                this.activity.login();
            } else {
                this.activity.nextIntent = new Intent(this.activity, LoginActivity.class);
                // The target is recorded before introDone is checked, so it is already known while
                // the intro is still showing.
                this.activity.enterReady = true;
                // While the intro is still running, this callback starts nothing and leaves
                // nextIntent set.
                if(this.activity.introDone) {
                    this.activity.startNextActivity(this.activity.nextIntent);
                }
            }
        } else {
            this.activity.nextIntent = new Intent(this.activity, LoginActivity.class);
            this.activity.enterReady = true;
            if(this.activity.introDone) {
                this.activity.startNextActivity(this.activity.nextIntent);
            }
        }

    }

    final WelcomeActivity activity;
}
