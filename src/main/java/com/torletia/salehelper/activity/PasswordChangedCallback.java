package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.OnTimeoutListener;

class PasswordChangedCallback
  implements OnTimeoutListener
{
  final ModifyPasswordCallback callback;

  PasswordChangedCallback(ModifyPasswordCallback paramModifyPasswordCallback)
  {
    this.callback = paramModifyPasswordCallback;
  }

  @Override
  public void onTimeout()
  {
    Intent localIntent = new Intent(this.callback.activity, LoginActivity.class);
    this.callback.activity.startActivity(localIntent);
  }
}
