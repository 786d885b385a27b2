package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.model.BankItem;

class BankPickerItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ModifyBankActivity activity;

  BankPickerItemClickListener(ModifyBankActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.bankText.setText(((BankItem)this.activity.bankList.get(paramInt)).getName());
    this.activity.bankId = ((BankItem)this.activity.bankList.get(paramInt)).getId();
    this.activity.pickerDialog.dismiss();
  }
}
