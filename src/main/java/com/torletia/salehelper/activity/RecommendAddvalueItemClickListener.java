/*
 * Opens ReCommendDetailActivity for a tapped row, passing the record at the clicked position as
 * the Serializable extra "data". The position is used as a direct index into the activity's
 * records list.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class RecommendAddvalueItemClickListener implements AdapterView.OnItemClickListener {

	final MyRecommendAddvalueActivity activity;

	RecommendAddvalueItemClickListener(MyRecommendAddvalueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity,ReCommendDetailActivity.class);
		// The record must implement Serializable, or this cast throws.
		intent.putExtra("data", (Serializable) activity.records.get(position));
		activity.startActivity(intent);
	}

}
