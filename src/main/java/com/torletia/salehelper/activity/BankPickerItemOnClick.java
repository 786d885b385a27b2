package com.torletia.salehelper.activity;

import android.view.View;

class BankPickerItemOnClick
  implements View.OnClickListener
{
  final BankPickerAdapter adapter;
  private final int position;

  BankPickerItemOnClick(BankPickerAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v)
  {
    // The entry is looked up when clicked, so if bankList was replaced this index yields the new
    // item.
    this.adapter.activity.bankText.setText(this.adapter.activity.bankList.get(this.position).getName());
    this.adapter.activity.bankId = this.adapter.activity.bankList.get(this.position).getId();
    this.adapter.activity.pickerDialog.dismiss();
  }
}
