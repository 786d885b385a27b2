/*
 * Holds the four text views of one record row, so a reused row is rebound without looking them up
 * again.
 */
package com.torletia.salehelper.home2;

import android.widget.TextView;

/***
 * 记录列表项 ViewHolder.
 */
class RecordViewHolder {
	final RecordListAdapter adapter;
	TextView titleView;
	TextView dateView;
	TextView amountView;
	TextView statusView;

	RecordViewHolder(RecordListAdapter adapter) {
		this.adapter = adapter;
	}
}
