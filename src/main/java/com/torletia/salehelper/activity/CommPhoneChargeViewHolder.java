/*
 * Caches the four text views of one charge row, so getView can refill a recycled row without
 * looking them up again.
 */
package com.torletia.salehelper.activity;

import android.widget.TextView;

class CommPhoneChargeViewHolder {
	final CommPhoneChargeAdapter adapter;

	CommPhoneChargeViewHolder(CommPhoneChargeAdapter chargeAdapter) {
		adapter = chargeAdapter;
	}

	TextView title;
	TextView amount;
	TextView status;
	TextView date;
}
