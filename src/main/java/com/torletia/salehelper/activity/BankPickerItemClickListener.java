package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.AdapterView;

class BankPickerItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ModifyBankActivity activity;

  BankPickerItemClickListener(ModifyBankActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.bankText.setText(this.activity.bankList.get(position).getName());
    // The position is looked up in bankList, which BankPickerAdapter also uses for its row order.
    this.activity.bankId = this.activity.bankList.get(position).getId();
    this.activity.pickerDialog.dismiss();
  }
}
