package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

class RegisterCallback implements Callback {

    final RegistActivity activity;

    RegisterCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object arg) {
        onRegisterSuccess((String) arg);
    }

    public void onRegisterSuccess(String message) {
        activity.progressDialog.dismiss();
        activity.showConfirmDialog(message);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        activity.progressDialog.dismiss();
        ToastUtil.show(activity.context, errorMessage);
    }
}
