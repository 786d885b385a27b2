/*
 * Caches the four text views of one charge row, so RecommendPhoneChargeAdapter can refill a
 * recycled row without searching its layout again.
 */
package com.torletia.salehelper.activity;

import android.widget.TextView;

   class RecommendPhoneChargeViewHolder {
    	final RecommendPhoneChargeAdapter adapter;

		 RecommendPhoneChargeViewHolder(
				RecommendPhoneChargeAdapter recommendPhoneChargeAdapter) {
			adapter = recommendPhoneChargeAdapter;
		}

		TextView title;
    	TextView amount;
    	TextView status;
    	TextView date;
	}
