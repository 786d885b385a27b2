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
  public void onFailure(String code, String message)
  {
    this.activity.progressDialog.dismiss();
    MessageDialog.show(this.activity, "修改失败！", null);
    ToastUtil.show(this.activity, message);
  }

  public void onNameSaved(String result)
  {
    this.activity.progressDialog.dismiss();
    // The name is read again from the input and trimmed; the result string is not used.
    AppConstants.currentUser.setName(this.activity.nameEditText.getText().toString().trim());
    MessageDialog.show(this.activity, "保存成功！", new ModifyNameSuccessCallback(this));
  }

  @Override
  public void onSuccess(Object data)
  {
    onNameSaved((String)data);
  }
}
