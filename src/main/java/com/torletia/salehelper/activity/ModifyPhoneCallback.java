package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.MessageDialog;
import com.torletia.salehelper.dialog.ToastUtil;

class ModifyPhoneCallback
  implements Callback
{
  final ModifyPhoneActivity activity;

  ModifyPhoneCallback(ModifyPhoneActivity activity)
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

  public void onPhoneSaved(String result)
  {
    this.activity.progressDialog.dismiss();
    // The stored phone comes from the activity's newPhone field, not from the result string.
    AppConstants.currentUser.setPhone(this.activity.newPhone);
    MessageDialog.show(this.activity, "修改成功！", new ModifyPhoneSuccessCallback(this));
  }

  @Override
  public void onSuccess(Object data)
  {
    onPhoneSaved((String)data);
  }
}
