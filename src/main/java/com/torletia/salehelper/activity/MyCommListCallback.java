package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;

import java.util.List;

class MyCommListCallback
  implements Callback
{
  final MyCommActivity activity;

  MyCommListCallback(MyCommActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(String code, String message)
  {
    // This path neither touches items nor dismisses the progress dialog.
    this.activity.listLoaded = true;
    this.activity.refreshTotals();
    ToastUtil.show(this.activity, message);
  }

  public void onListLoaded(List list)
  {
    this.activity.items.clear();
    this.activity.items.addAll(list);
    this.activity.listLoaded = true;
    this.activity.refreshTotals();
  }

  @Override
  public void onSuccess(Object data)
  {
    onListLoaded((List)data);
  }
}
