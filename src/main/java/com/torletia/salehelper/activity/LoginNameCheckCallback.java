/*
 * Handles a RegistActivity request whose success result is a String. It closes the progress dialog
 * and passes that String to showConfirmDialog, or on failure closes the dialog and toasts the
 * message.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

class LoginNameCheckCallback implements Callback {

    final RegistActivity activity;

    LoginNameCheckCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onRealNameLoaded((String) result);
    }

    public void onRealNameLoaded(String realName) {
        activity.progressDialog.dismiss();
        activity.showConfirmDialog(realName);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity.context, errorMessage);
    }
}
