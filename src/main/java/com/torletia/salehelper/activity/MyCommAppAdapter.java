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

  public Object getItem(int paramInt)
  {
    return this.activity.items.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MyCommAppViewHolder localMyCommAppViewHolder;
    if (paramView == null)
    {
      localMyCommAppViewHolder = new MyCommAppViewHolder(this);
      paramView = View.inflate(this.activity, R.layout.layout_mycomm_app_listitem, null);
      localMyCommAppViewHolder.nameView = ((TextView)paramView.findViewById(R.id.tv_1));
      localMyCommAppViewHolder.valueView = ((TextView)paramView.findViewById(R.id.tv_2));
      localMyCommAppViewHolder.statusView = ((TextView)paramView.findViewById(R.id.mycomm_app_item_status));
      localMyCommAppViewHolder.dateView = ((TextView)paramView.findViewById(R.id.mycomm_app_item_date));
      paramView.setTag(localMyCommAppViewHolder);
    }
    else
    {
      localMyCommAppViewHolder = (MyCommAppViewHolder)paramView.getTag();
    }
    localMyCommAppViewHolder.nameView.setText(((MyCommAppItem)this.activity.items.get(paramInt)).getPaymentDays());
    localMyCommAppViewHolder.valueView.setText(((MyCommAppItem)this.activity.items.get(paramInt)).getSumCommission());
    localMyCommAppViewHolder.statusView.setText(((MyCommAppItem)this.activity.items.get(paramInt)).getSentCommission());
    localMyCommAppViewHolder.dateView.setText(((MyCommAppItem)this.activity.items.get(paramInt)).getCount());
    return paramView;
  }
}
