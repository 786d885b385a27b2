/*
 * Turns the fragment's FlowRecord items into rows, caching the row's two text views in a
 * SmartRecommendViewHolder stored in each row view's tag.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.FlowRecord;

/**
 * Each row shows the title and content of one record in the fragment'flow items.
 */
class SmartRecommendAdapter extends BaseAdapter {
	final SmartRecommendFragment fragment;

	SmartRecommendAdapter(SmartRecommendFragment fragment) {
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
		SmartRecommendViewHolder holder;
		if (view != null) {
			holder = (SmartRecommendViewHolder) view.getTag();
		} else {
			holder = new SmartRecommendViewHolder(this);
			view = View.inflate(fragment.context, R.layout.activity_recommend_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_num);
			holder.contentView = (TextView) view.findViewById(R.id.content);
			view.setTag(holder);
		}
		holder.titleView.setText(((FlowRecord) fragment.items.get(position)).getTitle());
		String flow = ((FlowRecord) fragment.items.get(position)).getFlow();
		// Type "1" shows the flow text as it is. Types "2" and "3" replace any flow that contains
		// the text "null" with a fixed label, and for them flow must not be null. Any other type
		// leaves the content view untouched, so a recycled row keeps its previous text.
		if ("1".equals(fragment.type)) {
			holder.contentView.setText(flow);
		} else if ("2".equals(fragment.type) || "3".equals(fragment.type)) {
			if (flow.contains("null")) {
				holder.contentView.setText("已超套");
			} else {
				holder.contentView.setText(flow);
			}
		}
		return view;
	}
}
