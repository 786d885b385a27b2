/*
 * Applies a newly picked year and month to the activity. It stores both values, builds a period
 * string of the year followed by a two-digit month, reloads the data and shows the year and month
 * in the label.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnMonthChangedListener;

class MyCommAppDateCallback
  implements OnMonthChangedListener
{
  final MyCommAppActivity activity;

  MyCommAppDateCallback(MyCommAppActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onMonthChanged(int year, int month)
  {
    this.activity.progressDialog.dismiss();
    this.activity.pickedYear = year;
    this.activity.pickedMonth = month;
    String monthText;
    // Single-digit months get a leading zero, so month 7 becomes "07" and the period always ends
    // in two digits.
    if (month < 10)
      monthText = "0" + month;
    else
      monthText = "" + month;
    this.activity.period = ("" + year + monthText);
    this.activity.refreshData();
    this.activity.label.setText("" + year + "-" + monthText);
  }
}
