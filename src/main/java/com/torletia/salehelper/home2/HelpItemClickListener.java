/*
 * Opens HelpDetailActivity for a tapped help row and passes the item's content under the "data"
 * extra. The position indexes the same items list that backs the adapter.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.activity.HelpDetailActivity;
import com.torletia.salehelper.model.HelpItem;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final HelpListFragment fragment;

	HelpItemClickListener(HelpListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.context, HelpDetailActivity.class);
		intent.putExtra("data", ((HelpItem) fragment.items.get(position)).getContent());
		fragment.context.startActivity(intent);
	}
}
