/*
 * Click handler that first dismisses the activity's list dialog and then calls confirmListDialog
 * to apply the choice.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class BankDialogClickListener
  implements View.OnClickListener
{
  final ModifyBankActivity activity;

  BankDialogClickListener(ModifyBankActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.listDialog.dismiss();
    this.activity.confirmListDialog();
  }
}
