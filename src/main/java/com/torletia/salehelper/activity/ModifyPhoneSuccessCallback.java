/*
 * Timeout handler reached through the phone-change callback: it ends that callback's activity with
 * result code 1000.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnTimeoutListener;

class ModifyPhoneSuccessCallback
  implements OnTimeoutListener
{
  final ModifyPhoneCallback callback;

  ModifyPhoneSuccessCallback(ModifyPhoneCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onTimeout()
  {
    // The result is set before finish so the caller receives code 1000.
    this.callback.activity.setResult(1000);
    this.callback.activity.finish();
  }
}
