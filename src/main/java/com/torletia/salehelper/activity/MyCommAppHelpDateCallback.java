package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnMonthChangedListener;

class MyCommAppHelpDateCallback
  implements OnMonthChangedListener
{
  final MyCommAppHelpActivity activity;

  MyCommAppHelpDateCallback(MyCommAppHelpActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onMonthChanged(int paramInt1, int paramInt2)
  {
    this.activity.progressDialog.dismiss();
    this.activity.pickedYear = paramInt1;
    this.activity.pickedMonth = paramInt2;
    String str2;
    if (paramInt2 < 10)
      str2 = "0" + paramInt2;
    else
      str2 = "" + paramInt2;
    this.activity.period = ("" + paramInt1 + str2);
    this.activity.refreshData();
    this.activity.label.setText("" + paramInt1 + "-" + str2);
  }
}
