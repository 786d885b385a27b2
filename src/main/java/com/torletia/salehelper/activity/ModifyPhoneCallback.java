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
  public void onFailure(String paramString1, String paramString2)
  {
    this.activity.progressDialog.dismiss();
    MessageDialog.show(this.activity, "修改失败！", null);
    ToastUtil.show(this.activity, paramString2);
  }

  public void onPhoneSaved(String paramString)
  {
    this.activity.progressDialog.dismiss();
    AppConstants.currentUser.setPhone(this.activity.newPhone);
    MessageDialog.show(this.activity, "修改成功！", new ModifyPhoneSuccessCallback(this));
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    onPhoneSaved((String)paramObject);
  }
}
