package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

class RegisterErrorCallback implements Callback {

    final RegistActivity activity;

    RegisterErrorCallback(RegistActivity registActivity) {
        this.activity = registActivity;
    }

    @Override
    public void onSuccess(Object arg) {
        onRegisterFailed((String) arg);
    }

    public void onRegisterFailed(String message) {
        activity.progressDialog.dismiss();
        activity.showServerMessage(message);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity.context, errorMessage);
    }
}
