package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.model.BankItem;

class BankPickerItemOnClick
  implements View.OnClickListener
{
  final BankPickerAdapter adapter;
  private final int position;

  BankPickerItemOnClick(BankPickerAdapter paramBankPickerAdapter, int paramInt)
  {
    this.adapter = paramBankPickerAdapter;
    this.position = paramInt;
  }

  public void onClick(View paramView)
  {
    this.adapter.activity.bankText.setText(((BankItem)this.adapter.activity.bankList.get(this.position)).getName());
    this.adapter.activity.bankId = ((BankItem)this.adapter.activity.bankList.get(this.position)).getId();
    this.adapter.activity.pickerDialog.dismiss();
  }
}
