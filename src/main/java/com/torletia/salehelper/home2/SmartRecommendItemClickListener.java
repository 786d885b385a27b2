/*
 * Opens SmartRecommendActivity for a tapped row and passes the record's title as "data" and the
 * integer 2 under "smart". The position indexes the fragment's items list.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.activity.SmartRecommendActivity;
import com.torletia.salehelper.model.FlowRecord;

class SmartRecommendItemClickListener implements AdapterView.OnItemClickListener {
	final SmartRecommendFragment fragment;

	SmartRecommendItemClickListener(SmartRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.context, SmartRecommendActivity.class);
		intent.putExtra("data", ((FlowRecord) fragment.items.get(position)).getTitle());
		intent.putExtra("smart", 2);
		fragment.context.startActivity(intent);
	}
}
