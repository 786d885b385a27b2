/*
 * Timeout handler reached through the name-change callback: it ends that callback's activity with
 * result code 1000.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnTimeoutListener;

class ModifyNameSuccessCallback
  implements OnTimeoutListener
{
  final ModifyNameCallback callback;

  ModifyNameSuccessCallback(ModifyNameCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void onTimeout()
  {
    // The result must be set before finish so code 1000 reaches the launching activity.
    this.callback.activity.setResult(1000);
    this.callback.activity.finish();
  }
}
