/*
 * Feeds the charge list of MyRecommendPhoneChargeActivity from its records list, reading it on
 * each call, so the activity must notify the adapter after changing records. Each row is inflated
 * from item_charge once, and its four text views are cached in a RecommendPhoneChargeViewHolder
 * kept as the row's tag. Rows show the name, faceValue, status and date fields of the record at
 * their position. Unlike the commission list, the status text is shown as the record holds it,
 * with no label mapping.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.torletia.salehelper.R;


   class RecommendPhoneChargeAdapter extends BaseAdapter {
    	final MyRecommendPhoneChargeActivity activity;

		 RecommendPhoneChargeAdapter(MyRecommendPhoneChargeActivity activity) {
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
			RecommendPhoneChargeViewHolder viewHolder;
			if (null == convertView) {
				viewHolder = new RecommendPhoneChargeViewHolder(
						this);
				convertView = View.inflate(activity, R.layout.item_charge,
						null);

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

				// A recycled row returns the holder attached when it was inflated, so findViewById
				// runs only once per row view.
				viewHolder = (RecommendPhoneChargeViewHolder) convertView.getTag();
			}

			viewHolder.title.setText(activity.records.get(position).name);
			viewHolder.amount.setText(activity.records.get(position).faceValue);
			viewHolder.status.setText(activity.records.get(position).status);
			viewHolder.date.setText(activity.records.get(position).date);

			return convertView;

		}
	}
