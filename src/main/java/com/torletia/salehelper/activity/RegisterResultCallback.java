/*
 * Ends the registration request: both outcomes dismiss the progress dialog, then success shows the
 * server's message string on the activity and failure toasts the error message.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

class RegisterResultCallback implements Callback {

    final RegistActivity activity;

    RegisterResultCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a String throws ClassCastException here, before the dialog is
        // dismissed.
        onRegistered((String) result);
    }

    public void onRegistered(String message) {
        activity.progressDialog.dismiss();
        activity.showServerMessage(message);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity.context, errorMessage);
    }
}
