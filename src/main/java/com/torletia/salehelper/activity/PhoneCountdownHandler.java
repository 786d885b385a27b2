package com.torletia.salehelper.activity;

import android.os.Handler;
import android.os.Message;

class PhoneCountdownHandler extends Handler
{
  final ModifyPhoneActivity activity;

  PhoneCountdownHandler(ModifyPhoneActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == 0)
    {
      this.activity.countdown -= 1;
      // For example, a countdown of 2 becomes 1 and shows "(1)"; the next tick reaches 0 and
      // resets it.
      if (this.activity.countdown > 0)
      {
        this.activity.sendCodeView.setText("重新获取(" + this.activity.countdown + ")");
        // tick again in one second
        this.activity.handler.sendMessageDelayed(Message.obtain(this.activity.handler, 0), 1000L);
      }
      else
      {
        this.activity.countdown = 60;
        this.activity.sendCodeView.setEnabled(true);
        this.activity.sendCodeView.setText("获取验证码");
      }
    }
  }
}
