package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.AliasItem;

class BankListAdapter extends BaseAdapter
{
  final ModifyBankActivity activity;

  BankListAdapter(ModifyBankActivity activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.aliasList.size();
  }

  public Object getItem(int paramInt)
  {
    return this.activity.aliasList.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = View.inflate(this.activity, R.layout.layout_modify_bank_list_item, null);
    TextView localTextView = (TextView)paramView.findViewById(R.id.bank_list_item_name);
    localTextView.setText(((AliasItem)this.activity.aliasList.get(paramInt)).getName());
    paramView.setOnClickListener(new BankListItemOnClick(this, paramInt));
    return paramView;
  }
}
