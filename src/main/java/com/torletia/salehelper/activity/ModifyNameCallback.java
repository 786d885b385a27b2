package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.MessageDialog;
import com.torletia.salehelper.dialog.ToastUtil;

class ModifyNameCallback
  implements Callback
{
  final ModifyNameActivity activity;

  ModifyNameCallback(ModifyNameActivity activity)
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

  public void onNameSaved(String paramString)
  {
    this.activity.progressDialog.dismiss();
    AppConstants.currentUser.setName(this.activity.nameEditText.getText().toString().trim());
    MessageDialog.show(this.activity, "保存成功！", new ModifyNameSuccessCallback(this));
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    onNameSaved((String)paramObject);
  }
}
