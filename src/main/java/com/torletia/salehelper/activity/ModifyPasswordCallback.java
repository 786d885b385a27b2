/*
 * Handles the outcome of a password-change request, and both paths first dismiss the activity's
 * progress dialog. On failure it shows a failure dialog and toasts the returned message. On
 * success it shows a dialog whose PasswordChangedCallback then opens the login screen.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.MessageDialog;
import com.torletia.salehelper.dialog.ToastUtil;

class ModifyPasswordCallback
  implements Callback
{
  final ModifyPassWord activity;

  ModifyPasswordCallback(ModifyPassWord activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(String code, String message)
  {
    this.activity.progressDialog.dismiss();
    MessageDialog.show(this.activity, "修改失败！", null);
    ToastUtil.show(this.activity, message);
  }

  public void onPasswordSaved(String result)
  {
    this.activity.progressDialog.dismiss();
    MessageDialog.show(this.activity, "修改成功，请重新登录！", new PasswordChangedCallback(this));
  }

  @Override
  public void onSuccess(Object data)
  {
    // The success payload must be a String, or this cast throws ClassCastException.
    onPasswordSaved((String)data);
  }
}
