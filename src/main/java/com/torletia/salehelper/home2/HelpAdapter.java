/*
 * Supplies the rows of the help list, showing each HelpItem's title in a recycled row view or a
 * newly inflated one.
 */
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
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused as it is and only its title text is replaced, so every position
		// must use the same row layout.
		if (view == null) {
			view = View.inflate(fragment.context, R.layout.activity_help_item, null);
		}
		((TextView) view.findViewById(R.id.tv_title)).setText(((HelpItem) fragment.items.get(position)).getTitle());
		return view;
	}
}
