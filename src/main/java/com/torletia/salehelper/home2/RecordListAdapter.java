/*
 * Binds MainRecFragment's items, each cast to RecommendListItem, to rows that show product name,
 * recommend time, price and status, with the status colored by its wording. Rows are reused
 * through a RecordViewHolder kept as the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.RecommendListItem;

/***
 * 记录列表 Adapter.
 */
class RecordListAdapter extends BaseAdapter {
	final MainRecFragment fragment;

	RecordListAdapter(MainRecFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The fragment's list is read on every call, so after changing it the fragment must call
		// notifyDataSetChanged.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder = null;
		if (convertView != null) {
			holder = (RecordViewHolder) convertView.getTag();
		} else {
			holder = new RecordViewHolder(this);
			convertView = View.inflate(fragment.context,
					R.layout.b_mc_recrecord_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_record_title);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_record_date);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.price);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_record_status);
			convertView.setTag(holder);
		}

		holder.titleView.setText(((RecommendListItem) fragment.items.get(position)).getProductName());
		holder.dateView.setText(((RecommendListItem) fragment.items.get(position)).getRecommendTime());
		holder.amountView.setText(((RecommendListItem) fragment.items.get(position)).getPrice());
		// A status containing 成功 or 已激活 gets request_fail_text_color, one containing 失败 gets
		// text_color_4, and any other gets btn_get_code_color. The color is set on every bind
		// because a reused row keeps its previous color.
		if (((RecommendListItem) fragment.items.get(position)).getStatus().contains("成功")
				|| ((RecommendListItem) fragment.items.get(position)).getStatus().contains("已激活"))
			holder.statusView.setTextColor(fragment.context.getResources().getColor(
					R.color.request_fail_text_color));
		else if (((RecommendListItem) fragment.items.get(position)).getStatus().contains("失败")) {
			holder.statusView.setTextColor(fragment.context.getResources().getColor(
					R.color.text_color_4));
		} else {
			holder.statusView.setTextColor(fragment.context.getResources().getColor(
					R.color.btn_get_code_color));
		}
		holder.statusView.setText(((RecommendListItem) fragment.items.get(position)).getStatus());
		return convertView;
	}

}
