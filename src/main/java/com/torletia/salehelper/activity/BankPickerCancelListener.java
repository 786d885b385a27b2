/*
 * Click handler that only dismisses the activity's picker dialog, so nothing picked there is
 * confirmed.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class BankPickerCancelListener
  implements View.OnClickListener
{
  final ModifyBankActivity activity;

  BankPickerCancelListener(ModifyBankActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.pickerDialog.dismiss();
  }
}
