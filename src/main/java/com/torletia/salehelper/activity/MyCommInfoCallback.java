package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.model.CommSummary;

class MyCommInfoCallback
  implements Callback
{
  final MyCommActivity activity;

  MyCommInfoCallback(MyCommActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(String code, String message)
  {
    // The flag is set even on failure, and summary keeps whatever it held before.
    this.activity.infoLoaded = true;
    this.activity.refreshTotals();
    this.activity.progressDialog.dismiss();
    ToastUtil.show(this.activity, message);
  }

  public void onInfoLoaded(CommSummary summary)
  {
    this.activity.summary = summary;
    this.activity.infoLoaded = true;
    this.activity.refreshTotals();
    this.activity.progressDialog.dismiss();
  }

  @Override
  public void onSuccess(Object data)
  {
    onInfoLoaded((CommSummary)data);
  }
}
