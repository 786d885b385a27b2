/*
 * Feeds a list view from MyCommPhoneChargeActivity's items list, reading that list on every call
 * rather than keeping its own copy, so the activity must call notifyDataSetChanged after changing
 * items. Each row is inflated from item_phonerecharge once, and its four text views are cached in
 * a CommPhoneChargeViewHolder stored as the row's tag. A recycled row is then refilled with the
 * status label, date, title and commission of the item at its new position.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;

class CommPhoneChargeAdapter extends BaseAdapter {
	final MyCommPhoneChargeActivity activity;

	CommPhoneChargeAdapter(MyCommPhoneChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id shifts when items are inserted or removed
		// ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommPhoneChargeViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CommPhoneChargeViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_phonerecharge, null);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_1);
			viewHolder.amount = (TextView) convertView
					.findViewById(R.id.tv_2);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.tv_3);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.tv_4);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row still carries the holder that was attached as its tag when it was
			// first inflated.
			viewHolder = (CommPhoneChargeViewHolder) convertView.getTag();
		}
		// Only status "0" and "1" have a label. Any other status shows none, as a new row does.
		if ("0".equals(activity.items.get(position).getStatus())) {
			viewHolder.status.setText("已发放");
		} else if ("1".equals(activity.items.get(position).getStatus())) {
			viewHolder.status.setText("未发放");
		} else {
			viewHolder.status.setText("");
		}
		viewHolder.date.setText(activity.items.get(position).getDate());
		viewHolder.title.setText(activity.items.get(position).getTitle());
		viewHolder.amount.setText(activity.items.get(position).getCommission());
		return convertView;
	}

}
