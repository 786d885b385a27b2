/*
 * Keeps a row's title and content views so SmartRecommendAdapter can refill recycled rows without
 * new lookups.
 */
package com.torletia.salehelper.home2;

import android.widget.TextView;

class SmartRecommendViewHolder {
	final SmartRecommendAdapter adapter;

	TextView contentView;
	TextView titleView;

	SmartRecommendViewHolder(SmartRecommendAdapter adapter) {
		this.adapter = adapter;
	}
}
