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
  public void onFailure(String paramString1, String paramString2)
  {
    this.activity.infoLoaded = true;
    this.activity.refreshTotals();
    this.activity.progressDialog.dismiss();
    ToastUtil.show(this.activity, paramString2);
  }

  public void onInfoLoaded(CommSummary paramCommSummary)
  {
    this.activity.summary = paramCommSummary;
    this.activity.infoLoaded = true;
    this.activity.refreshTotals();
    this.activity.progressDialog.dismiss();
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    onInfoLoaded((CommSummary)paramObject);
  }
}
