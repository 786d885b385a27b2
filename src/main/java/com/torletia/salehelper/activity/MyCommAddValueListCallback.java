package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.ChargeRecord;

import java.util.List;

class MyCommAddValueListCallback
  implements Callback
{
  final MyCommAddValueActivity activity;

  MyCommAddValueListCallback(MyCommAddValueActivity activity)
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

  public void onListLoaded(List<ChargeRecord> list)
  {
    this.activity.progressDialog.dismiss();
    if ((list == null) || (list.size() == 0))
    {
      this.activity.showState(3);
      return;
    }
    this.activity.showState(4);
    // Replacing the items instead of appending means the view shows only the latest load.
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
