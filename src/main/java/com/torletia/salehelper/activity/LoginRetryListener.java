/*
 * Links the retry dialog built by LoginCallback back to the login screen. It reaches LoginActivity
 * through the callback's own field instead of keeping a second reference.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnChoiceListener;

/**
 * onPositive sends the login request again. onNegative does nothing.
 */
class LoginRetryListener implements OnChoiceListener {

    final LoginCallback loginCallback;

    LoginRetryListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onPositive() {
        loginCallback.loginActivity.requestLogin();
    }

    @Override
    public void onNegative() {
    }
}
