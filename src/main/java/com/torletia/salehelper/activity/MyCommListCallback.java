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
  public void onFailure(String paramString1, String paramString2)
  {
    this.activity.listLoaded = true;
    this.activity.refreshTotals();
    ToastUtil.show(this.activity, paramString2);
  }

  public void onListLoaded(List paramList)
  {
    this.activity.items.clear();
    this.activity.items.addAll(paramList);
    this.activity.listLoaded = true;
    this.activity.refreshTotals();
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    onListLoaded((List)paramObject);
  }
}
