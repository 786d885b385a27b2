/*
 * Handles the answer to a verification code request during registration. On success it keeps the
 * phone number and the returned serial and code, then starts the resend countdown. Either way it
 * sets canSendCode again.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.model.VerifyCodeResult;

class VerifyCodeCallback implements Callback {

    final RegistActivity activity;

    VerifyCodeCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onCodeSent((VerifyCodeResult) result);
    }

    public void onCodeSent(VerifyCodeResult result) {
        // The phone is read from the input now, when the reply arrives, not when the request was
        // sent.
        activity.phone = activity.phoneInput.getText().toString();
        activity.channelCode = result.getAuthCodeSerial();
        activity.extendCode = result.getAuthCode();
        ToastUtil.show(activity.context, "获取验证码成功，将以短信方式下发给您...");
        // The first message starts CodeResendHandler's once-a-second countdown.
        activity.timerHandler.sendEmptyMessage(activity.countdownMessage);
        activity.canSendCode = true;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        activity.canSendCode = true;
        ToastUtil.show(activity.context, errorMessage);
    }
}
