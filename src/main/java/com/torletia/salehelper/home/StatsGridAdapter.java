package com.torletia.salehelper.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.AppConstants;

class StatsGridAdapter extends BaseAdapter
{
	final HomeFragment fragment;

	StatsGridAdapter(HomeFragment paramHomeFragment)
	{
		this.fragment = paramHomeFragment;
	}

	public int getCount()
	{
		return this.fragment.menuItems.size();
	}

	public Object getItem(int paramInt)
	{
		return this.fragment.menuItems.get(paramInt);
	}

	public long getItemId(int paramInt)
	{
		return paramInt;
	}

	/**
	 * A new view is inflated on every call and the passed-in view is ignored.
	 */
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		View localView = View.inflate(this.fragment.getActivity(), R.layout.main_menu_item, null);
		View localView1 = localView.findViewById(R.id.item_icon);
		TextView localTextView1 = (TextView)localView.findViewById(R.id.item_title);
		TextView localTextView2 = (TextView)localView.findViewById(R.id.item_desc);
		localView1.setBackgroundResource(((StatsItem)this.fragment.menuItems.get(paramInt)).iconRes);
		localTextView1.setText(((StatsItem)this.fragment.menuItems.get(paramInt)).title);
		// Enabled state follows AppConstants.isVisitor; the rank tile is disabled afterwards
		// regardless.
		if (AppConstants.isVisitor)
			localView.setEnabled(false);
		else
			localView.setEnabled(true);
		// Tiles are matched by exact title text. Renaming a title in menuItems drops its number
		// here and its target in StatsItemClickListener.
		if (((StatsItem)this.fragment.menuItems.get(paramInt)).title.equals("订购量"))
			localTextView2.setText(this.fragment.recommendStats.getOrderNum() + "");
		else
			if (((StatsItem)this.fragment.menuItems.get(paramInt)).title.equals("预计佣金"))
				localTextView2.setText(this.fragment.recommendStats.getCommission() + "元");
			else
				if (((StatsItem)this.fragment.menuItems.get(paramInt)).title.equals("推荐量"))
					localTextView2.setText(this.fragment.recommendStats.getRecommendNum() + "");
				else
					if (((StatsItem)this.fragment.menuItems.get(paramInt)).title.equals("订购排名"))
					{
						localTextView2.setText(this.fragment.recommendStats.getRecommendRank() + "");
						localView.setEnabled(false);
					}
		localView.setOnClickListener(new StatsItemClickListener(this, paramInt));
		return localView;
	}
}
