/*
 * Message handler for the commission activity. It acts only on messages whose what is -1: it
 * dismisses the progress dialog and shows the status view. Other messages are ignored.
 */
package com.torletia.salehelper.activity;

import android.os.Handler;
import android.os.Message;

class MyCommRefreshHandler extends Handler
{
  final MyCommActivity activity;

  MyCommRefreshHandler(MyCommActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    if (msg.what == -1)
    {
      this.activity.progressDialog.dismiss();
      this.activity.showStatusView("我的佣金", 1, 0, 0, 0, this.activity);
    }
  }
}
