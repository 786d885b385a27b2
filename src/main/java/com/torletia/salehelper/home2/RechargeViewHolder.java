/*
 * Holds the four text views of one recharge row so RechargeAdapter can refill them without new
 * lookups.
 */
package com.torletia.salehelper.home2;

import android.widget.TextView;

class RechargeViewHolder {
	final RechargeAdapter adapter;

	TextView amountView;
	TextView statusView;
	TextView timeView;
	TextView titleView;

	RechargeViewHolder(RechargeAdapter adapter) {
		this.adapter = adapter;
	}
}
