package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.ChargeRecord;

class MyCommAddValueAdapter extends BaseAdapter
{
  final MyCommAddValueActivity activity;

  MyCommAddValueAdapter(MyCommAddValueActivity activity)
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
    MyCommAddValueViewHolder localMyCommAddValueViewHolder;
    if (paramView == null)
    {
      localMyCommAddValueViewHolder = new MyCommAddValueViewHolder(this);
      paramView = View.inflate(this.activity, R.layout.layout_mycomm_addvalue_listitem, null);
      localMyCommAddValueViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_1));
      localMyCommAddValueViewHolder.valueView = ((TextView)paramView.findViewById(R.id.tv_2));
      paramView.setTag(localMyCommAddValueViewHolder);
    }
    else
    {
      localMyCommAddValueViewHolder = (MyCommAddValueViewHolder)paramView.getTag();
    }
    localMyCommAddValueViewHolder.titleView.setText(((ChargeRecord)this.activity.items.get(paramInt)).getTitle());
    localMyCommAddValueViewHolder.valueView.setText(((ChargeRecord)this.activity.items.get(paramInt)).getCommission());
    return paramView;
  }
}
