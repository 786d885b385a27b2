/*
 * Caches the three text views of one app recommendation row for reuse by RecommendAppAdapter.
 */
package com.torletia.salehelper.activity;

import android.widget.TextView;

class RecommendAppViewHolder {
	final RecommendAppAdapter adapter;

	RecommendAppViewHolder(RecommendAppAdapter adapter) {
		this.adapter = adapter;
	}

	TextView title;
	TextView subtitle;
	TextView date;
}
