package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.CommItem;

import java.util.List;

class MyCommAppHelpListCallback
  implements Callback
{
  final MyCommAppHelpActivity activity;

  MyCommAppHelpListCallback(MyCommAppHelpActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onFailure(String code, String message)
  {
    this.activity.progressDialog.dismiss();
    if (code.equals("0010001"))
    {
      this.activity.showState(1);
      return;
    }
    this.activity.showState(2);
  }

  public void onListLoaded(List<CommItem> list)
  {
    this.activity.progressDialog.dismiss();
    // The null check comes first, so size is never called on null.
    if ((list == null) || (list.size() == 0))
    {
      this.activity.showState(3);
      return;
    }
    this.activity.showState(4);
    this.activity.items.clear();
    this.activity.items.addAll(list);
    this.activity.adapter.notifyDataSetChanged();
  }

  @Override
  public void onSuccess(Object data)
  {
    onListLoaded((List)data);
  }
}
