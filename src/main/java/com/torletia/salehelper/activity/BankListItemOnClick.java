package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.model.AliasItem;

class BankListItemOnClick
  implements View.OnClickListener
{
  final BankListAdapter adapter;
  private final int position;

  BankListItemOnClick(BankListAdapter paramBankListAdapter, int paramInt)
  {
    this.adapter = paramBankListAdapter;
    this.position = paramInt;
  }

  public void onClick(View paramView)
  {
    this.adapter.activity.aliasText.setText(((AliasItem)this.adapter.activity.aliasList.get(this.position)).getName());
    this.adapter.activity.aliasId = ((AliasItem)this.adapter.activity.aliasList.get(this.position)).getId();
    this.adapter.activity.listDialog.dismiss();
  }
}
