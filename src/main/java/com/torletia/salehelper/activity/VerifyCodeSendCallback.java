package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.model.VerifyCodeResult;

class VerifyCodeSendCallback
  implements Callback
{
  final ModifyPhoneActivity activity;

  VerifyCodeSendCallback(ModifyPhoneActivity activity)
  {
    this.activity = activity;
  }

  public void onCodeSent(VerifyCodeResult result)
  {
    this.activity.progressDialog.dismiss();
    // With countdown at 60 this makes 59, and the what 0 message sent at once lowers it again
    // before the first label is shown.
    this.activity.countdown -= 1;
    this.activity.handler.sendEmptyMessage(0);
    ToastUtil.show(this.activity, "验证码发送成功");
    this.activity.verifyCode = result.getAuthCode();
  }

  @Override
  public void onFailure(String errorCode, String errorMessage)
  {
    this.activity.progressDialog.dismiss();
    // Removing the what 0 messages stops a running countdown before countdown is reset.
    this.activity.handler.removeMessages(0);
    this.activity.countdown = 60;
    this.activity.sendCodeView.setEnabled(true);
    this.activity.sendCodeView.setText("获取验证码");
    ToastUtil.show(this.activity, errorMessage);
  }

  @Override
  public void onSuccess(Object result)
  {
    onCodeSent((VerifyCodeResult)result);
  }
}
