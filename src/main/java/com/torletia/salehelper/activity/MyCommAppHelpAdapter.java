package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.CommItem;

class MyCommAppHelpAdapter extends BaseAdapter
{
  final MyCommAppHelpActivity activity;

  MyCommAppHelpAdapter(MyCommAppHelpActivity activity)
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
    MyCommAppHelpViewHolder holder;
    if (convertView == null)
    {
      holder = new MyCommAppHelpViewHolder(this);
      convertView = View.inflate(this.activity, R.layout.layout_mycomm_app_help_listitem, null);
      holder.titleView = ((TextView)convertView.findViewById(R.id.tv_1));
      holder.valueView = ((TextView)convertView.findViewById(R.id.tv_2));
      // Storing the holder is what lets the else branch skip findViewById on recycled rows.
      convertView.setTag(holder);
    }
    else
    {
      holder = (MyCommAppHelpViewHolder)convertView.getTag();
    }
    // Both values are read from items at bind time, so callers must notify the adapter after
    // changing that list.
    holder.titleView.setText(((CommItem)this.activity.items.get(position)).getTitle());
    holder.valueView.setText(((CommItem)this.activity.items.get(position)).getCommission());
    return convertView;
  }
}
