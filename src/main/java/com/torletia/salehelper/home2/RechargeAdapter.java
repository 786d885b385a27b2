/*
 * Renders recharge records from the fragment's list as rows with title, time, amount and status.
 * Row views are reused through a RechargeViewHolder kept in each view's tag. The title depends on
 * the fragment's type and the record's rechargeType, and the status text color depends on fixed
 * words found in the status.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.AppRecord;

class RechargeAdapter extends BaseAdapter {
	final RechargeListFragment fragment;

	RechargeAdapter(RechargeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		RechargeViewHolder holder;
		// A recycled view already carries the holder set in its tag when it was first inflated, so
		// the four findViewById lookups run only once per row view.
		if (view != null) {
			holder = (RechargeViewHolder) view.getTag();
		} else {
			holder = new RechargeViewHolder(this);
			view = View.inflate(fragment.context, R.layout.activity_flow_record_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_pro_name);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.amountView = (TextView) view.findViewById(R.id.amount);
			holder.statusView = (TextView) view.findViewById(R.id.status);
			view.setTag(holder);
		}
		// For type "3" the title is built from the recharge type and face value, or is the record
		// name for another recharge type. Every other type shows the record name.
		if ("3".equals(fragment.type)) {
			// For type "3", rechargeType "1" and "2" each get their own fixed label, then the
			// faceValue, then a fixed suffix. For example, faceValue "50" gives label + "50" +
			// suffix. Any other rechargeType falls back to the record name.
			if ("1".equals(((AppRecord) fragment.items.get(position)).rechargeType)) {
				holder.titleView.setText((new StringBuilder("话费充值: ")).append(
						((AppRecord) fragment.items.get(position)).faceValue).append("元").toString());
			} else if ("2".equals(((AppRecord) fragment.items.get(position)).rechargeType)) {
				holder.titleView.setText((new StringBuilder("Q币充值: ")).append(
						((AppRecord) fragment.items.get(position)).faceValue).append("元").toString());
			} else {
				holder.titleView.setText(((AppRecord) fragment.items.get(position)).name);
			}
		} else {
			holder.titleView.setText(((AppRecord) fragment.items.get(position)).name);
		}
		holder.timeView.setText(((AppRecord) fragment.items.get(position)).date);
		holder.amountView.setText(((AppRecord) fragment.items.get(position)).faceValue);
		// The checks run in order: either success word gives the success color, otherwise the
		// failure word gives orange, and anything else gives black. status must not be null here.
		if (((AppRecord) fragment.items.get(position)).status.contains("成功")
				|| ((AppRecord) fragment.items.get(position)).status.contains("已激活")) {
			holder.statusView.setTextColor(fragment.context.getResources()
					.getColor(R.color.success));
		} else if (((AppRecord) fragment.items.get(position)).status.contains("失败")) {
			holder.statusView.setTextColor(fragment.context.getResources()
					.getColor(R.color.orange));
		} else {
			holder.statusView.setTextColor(fragment.context.getResources()
					.getColor(R.color.black));
		}
		// Color and text are set on every call because a recycled row would otherwise keep the
		// look of the record it showed before.
		holder.statusView.setText(((AppRecord) fragment.items.get(position)).status);
		return view;
	}
}
