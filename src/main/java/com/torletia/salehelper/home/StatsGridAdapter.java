/*
 * Supplies the tiles of the home stats grid from HomeFragment.menuItems. Each tile's value comes
 * from recommendStats by matching its exact title, and each tile gets a StatsItemClickListener for
 * its position.
 */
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

	StatsGridAdapter(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	public int getCount()
	{
		return this.fragment.menuItems.size();
	}

	public Object getItem(int position)
	{
		return this.fragment.menuItems.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh view is inflated for every position; convertView is not reused.
		View itemView = View.inflate(this.fragment.getActivity(), R.layout.main_menu_item, null);
		View iconView = itemView.findViewById(R.id.item_icon);
		TextView titleView = (TextView)itemView.findViewById(R.id.item_title);
		TextView valueView = (TextView)itemView.findViewById(R.id.item_desc);
		iconView.setBackgroundResource(this.fragment.menuItems.get(position).iconRes);
		titleView.setText(this.fragment.menuItems.get(position).title);
		// Enabled state follows AppConstants.isVisitor; the rank tile is disabled afterwards
		// regardless.
		if (AppConstants.isVisitor)
			itemView.setEnabled(false);
		else
			itemView.setEnabled(true);
		// Titles must match these literals exactly; an unmatched title leaves the value text as
		// inflated. Each value is the stat followed by "", or by "元" for commission, so a
		// commission of 12 shows "12元".
		if (this.fragment.menuItems.get(position).title.equals("订购量"))
			valueView.setText(this.fragment.recommendStats.getOrderNum() + "");
		else
			if (this.fragment.menuItems.get(position).title.equals("预计佣金"))
				valueView.setText(this.fragment.recommendStats.getCommission() + "元");
			else
				if (this.fragment.menuItems.get(position).title.equals("推荐量"))
					valueView.setText(this.fragment.recommendStats.getRecommendNum() + "");
				else
					if (this.fragment.menuItems.get(position).title.equals("订购排名"))
					{
						valueView.setText(this.fragment.recommendStats.getRecommendRank() + "");
						// The rank tile stays disabled even for a logged-in user.
						itemView.setEnabled(false);
					}
		// The position is captured now, so a later click reads menuItems at the same index.
		itemView.setOnClickListener(new StatsItemClickListener(this, position));
		return itemView;
	}
}
