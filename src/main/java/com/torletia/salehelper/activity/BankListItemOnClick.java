package com.torletia.salehelper.activity;

import android.view.View;

class BankListItemOnClick
  implements View.OnClickListener
{
  final BankListAdapter adapter;
  private final int position;

  BankListItemOnClick(BankListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v)
  {
    // The list is read when the row is clicked, not when it was bound.
    this.adapter.activity.aliasText.setText(this.adapter.activity.aliasList.get(this.position).getName());
    this.adapter.activity.aliasId = this.adapter.activity.aliasList.get(this.position).getId();
    this.adapter.activity.listDialog.dismiss();
  }
}
