/*
 * Opens the activity for a tapped stats tile, chosen by the title at the captured position. The
 * order count, commission and recommendation tiles each open their own activity; the rank tile
 * opens none.
 */
package com.torletia.salehelper.home;

import android.content.Intent;
import android.view.View;

import com.torletia.salehelper.activity.MainYDGActivity;
import com.torletia.salehelper.activity.MainYJYJActivity;
import com.torletia.salehelper.activity.MainYTJActivity;
import com.torletia.salehelper.dialog.AppConstants;

class StatsItemClickListener implements View.OnClickListener
{
	final StatsGridAdapter adapter;
	private final int position;

	StatsItemClickListener(StatsGridAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v)
	{
		// Clicks do nothing while AppConstants.isVisitor is set.
		if (!AppConstants.isVisitor)
		{
			// The order-count tile opens MainYDGActivity here. Control then runs on through the
			// checks below, which that title does not match.
			if (this.adapter.fragment.menuItems.get(this.position).title.equals("订购量"))
				adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), MainYDGActivity.class));
		}
		else
			return;
		// Reached only for an agent, not the visitor; titles must equal the strings used in StatsGridAdapter.
		if (this.adapter.fragment.menuItems.get(this.position).title.equals("预计佣金"))
			adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), MainYJYJActivity.class));
		else
			if (this.adapter.fragment.menuItems.get(this.position).title.equals("推荐量"))
				adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), MainYTJActivity.class));
			else
				if (this.adapter.fragment.menuItems.get(this.position).title.equals("订购排名"));
	}
}
