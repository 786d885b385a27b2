package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.MyCommAppItem;

import java.util.List;

class MyCommAppListCallback
  implements Callback
{
  final MyCommAppActivity activity;

  MyCommAppListCallback(MyCommAppActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(String paramString1, String paramString2)
  {
    this.activity.progressDialog.dismiss();
    if (paramString1.equals("0010001"))
    {
      this.activity.showState(1);
      return;
    }
    this.activity.showState(2);
  }

  public void onListLoaded(List<MyCommAppItem> paramList)
  {
    this.activity.progressDialog.dismiss();
    if ((paramList == null) || (paramList.size() == 0))
    {
      this.activity.showState(3);
      return;
    }
    this.activity.showState(4);
    this.activity.items.clear();
    this.activity.items.addAll(paramList);
    this.activity.adapter.notifyDataSetChanged();
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    onListLoaded((List)paramObject);
  }
}
