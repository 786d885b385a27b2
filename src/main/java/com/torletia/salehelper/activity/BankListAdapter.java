package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;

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

  public Object getItem(int position)
  {
    return this.activity.aliasList.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
      convertView = View.inflate(this.activity, R.layout.layout_modify_bank_list_item, null);
    TextView nameText = (TextView)convertView.findViewById(R.id.bank_list_item_name);
    nameText.setText(this.activity.aliasList.get(position).getName());
    // A new listener is made on each bind and captures this position, so a recycled row never
    // keeps its previous item.
    convertView.setOnClickListener(new BankListItemOnClick(this, position));
    return convertView;
  }
}
