/*
 * Click handler that dismisses the activity's picker dialog, then calls confirmPickerDialog so the
 * activity applies the picked value.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class BankPickerConfirmListener
  implements View.OnClickListener
{
  final ModifyBankActivity activity;

  BankPickerConfirmListener(ModifyBankActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.pickerDialog.dismiss();
    this.activity.confirmPickerDialog();
  }
}
