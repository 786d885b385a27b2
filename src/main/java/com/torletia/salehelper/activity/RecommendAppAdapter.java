/*
 * Feeds the list of MyRecommendAppActivity from its records list, reading it on each call, so the
 * activity must notify the adapter after changing records. Each row is inflated from item_record
 * once, and its three text views are cached in a RecommendAppViewHolder tag. Rows are filled with
 * the name, faceValue and date fields of the record at their position.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.torletia.salehelper.R;


class RecommendAppAdapter extends BaseAdapter {

	final MyRecommendAppActivity activity;

	RecommendAppAdapter(MyRecommendAppActivity activity) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendAppViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new RecommendAppViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_record, null);

			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_1);
			viewHolder.subtitle = (TextView) convertView.findViewById(R.id.tv_2);
			viewHolder.date = (TextView) convertView.findViewById(R.id.tv_3);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already holds its holder as a tag from the inflate branch, so no view
			// lookups repeat.
			viewHolder = (RecommendAppViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(activity.records.get(position).name);
		viewHolder.subtitle.setText(activity.records.get(position).faceValue);
		viewHolder.date.setText(activity.records.get(position).date);
		return convertView;
	}

}
