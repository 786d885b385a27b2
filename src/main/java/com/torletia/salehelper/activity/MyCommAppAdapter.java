package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.MyCommAppItem;

class MyCommAppAdapter extends BaseAdapter
{
  final MyCommAppActivity activity;

  MyCommAppAdapter(MyCommAppActivity activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.items.size();
  }

  public Object getItem(int position)
  {
    return this.activity.items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    MyCommAppViewHolder holder;
    if (convertView == null)
    {
      holder = new MyCommAppViewHolder(this);
      convertView = View.inflate(this.activity, R.layout.layout_mycomm_app_listitem, null);
      holder.periodView = ((TextView)convertView.findViewById(R.id.tv_1));
      holder.valueView = ((TextView)convertView.findViewById(R.id.tv_2));
      // These names don't match the IDs: sentView is bound to mycomm_app_item_status and countView
      // to mycomm_app_item_date. Keep this pairing when editing the layout.
      holder.sentView = ((TextView)convertView.findViewById(R.id.mycomm_app_item_status));
      holder.countView = ((TextView)convertView.findViewById(R.id.mycomm_app_item_date));
      convertView.setTag(holder);
    }
    else
    {
      // The tag set above is read back here, so it must be a MyCommAppViewHolder.
      holder = (MyCommAppViewHolder)convertView.getTag();
    }
    // Each field is read from the item at position on every bind, so recycled rows show current
    // data.
    holder.periodView.setText(((MyCommAppItem)this.activity.items.get(position)).getPaymentDays());
    holder.valueView.setText(((MyCommAppItem)this.activity.items.get(position)).getSumCommission());
    holder.sentView.setText(((MyCommAppItem)this.activity.items.get(position)).getSentCommission());
    holder.countView.setText(((MyCommAppItem)this.activity.items.get(position)).getCount());
    return convertView;
  }
}
