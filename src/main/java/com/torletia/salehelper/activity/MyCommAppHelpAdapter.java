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
    MyCommAppHelpViewHolder localMyCommAppHelpViewHolder;
    if (paramView == null)
    {
      localMyCommAppHelpViewHolder = new MyCommAppHelpViewHolder(this);
      paramView = View.inflate(this.activity, R.layout.layout_mycomm_app_help_listitem, null);
      localMyCommAppHelpViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_1));
      localMyCommAppHelpViewHolder.valueView = ((TextView)paramView.findViewById(R.id.tv_2));
      paramView.setTag(localMyCommAppHelpViewHolder);
    }
    else
    {
      localMyCommAppHelpViewHolder = (MyCommAppHelpViewHolder)paramView.getTag();
    }
    localMyCommAppHelpViewHolder.titleView.setText(((CommItem)this.activity.items.get(paramInt)).getTitle());
    localMyCommAppHelpViewHolder.valueView.setText(((CommItem)this.activity.items.get(paramInt)).getCommission());
    return paramView;
  }
}
