package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnStateChangeListener;

/**
 * onStart sends the login request again. onStop does nothing.
 */
class LoginRetryListener implements OnStateChangeListener {

    final LoginCallback loginCallback;

    LoginRetryListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onStart() {
        loginCallback.loginActivity.requestLogin();
    }

    @Override
    public void onStop() {
    }
}
