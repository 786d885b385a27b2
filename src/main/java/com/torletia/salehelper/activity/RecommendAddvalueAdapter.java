/*
 * Feeds the list of MyRecommendAddvalueActivity from its records list, reading it on every call,
 * so the activity must notify the adapter after changing records. Each row is inflated from
 * item_record once, and its three text views are cached in a RecommendAddvalueViewHolder tag. Rows
 * are filled with the product name, phone and recommend time of the record at their position.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.torletia.salehelper.R;


class RecommendAddvalueAdapter extends BaseAdapter {
	final MyRecommendAddvalueActivity activity;

	RecommendAddvalueAdapter(MyRecommendAddvalueActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.records.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, not a value taken from the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendAddvalueViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new RecommendAddvalueViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_record, null);

			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_1);
			viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_2);
			viewHolder.date = (TextView) convertView.findViewById(R.id.tv_3);
			convertView.setTag(viewHolder);
		} else {
			// A reused row gets back the holder that was set as its tag when it was first
			// inflated, so no view lookups repeat.
			viewHolder = (RecommendAddvalueViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(activity.records.get(position).getProductName());
		viewHolder.subtitle.setText(activity.records.get(position).getPhone());
		viewHolder.date.setText(activity.records.get(position).getRecommendTime());
		return convertView;
	}

}
