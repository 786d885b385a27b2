/*
 * Handles the login request that LoginActivity sends. Success saves the login info, closes the
 * loading dialog, opens MainActivity and finishes the login screen. Failure closes the loading
 * dialog and offers a retry dialog, whose positive choice sends the request again.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ConfirmDialogs;

class LoginCallback implements Callback {

    final LoginActivity loginActivity;

    LoginCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(Object data) {
        onLoginSuccess((String) data);
    }

    public void onLoginSuccess(String data) {
        loginActivity.saveLoginInfo();
        loginActivity.dismissLoadingDialog();
        Intent intent = new Intent(loginActivity, MainActivity.class);
        loginActivity.startActivity(intent);
        // Finishing removes the login screen, so pressing back from MainActivity does not return
        // to it.
        loginActivity.finish();
    }

    @Override
    public void onFailure(String code, String message) {
        loginActivity.dismissLoadingDialog();
        ConfirmDialogs.show(loginActivity.context, "提示", message, "重试", "取消",
                new LoginRetryListener(this));
    }
}
