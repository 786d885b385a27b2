/*
 * Completes the logout request for UserInfoActivity, and both outcomes dismiss the progress dialog
 * first. A failure only shows a toast and keeps the screen open. A success sets result code 1000
 * with the boolean extra "type" set to true, then finishes the activity so the starting activity
 * receives that result.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

class LogoutCallback implements Callback {
    LogoutCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.onLogoutSuccess((String)result);
    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.progressDialog.dismiss();
        ToastUtil.show(this.activity, "退出账号失败,请重试");
    }

    public void onLogoutSuccess(String result) {
        this.activity.progressDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("type", true);
        this.activity.setResult(1000, intent);
        this.activity.finish();
    }

    final UserInfoActivity activity;
}
