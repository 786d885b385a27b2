package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.HelpItem;

class HelpAdapter extends BaseAdapter {
	final HelpListFragment fragment;

	HelpAdapter(HelpListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int i) {
		return fragment.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * No holder is kept. A passed view is reused, but the title TextView is looked up again on
	 * every call.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = View.inflate(fragment.context, R.layout.activity_help_item, null);
		}
		((TextView) view.findViewById(R.id.tv_title)).setText(((HelpItem) fragment.items.get(i)).getTitle());
		return view;
	}
}
