package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnTimeoutListener;

class ModifyNameSuccessCallback
  implements OnTimeoutListener
{
  final ModifyNameCallback callback;

  ModifyNameSuccessCallback(ModifyNameCallback paramModifyNameCallback)
  {
    this.callback = paramModifyNameCallback;
  }

  @Override
  public void onTimeout()
  {
    this.callback.activity.setResult(1000);
    this.callback.activity.finish();
  }
}
