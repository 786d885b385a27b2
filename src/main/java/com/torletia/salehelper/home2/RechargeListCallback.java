/*
 * Passes recharge query results to RechargeListFragment and reports each outcome to the fragment's
 * summary listener when one is set.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.AddedValueSummary;

class RechargeListCallback implements Callback {
	final RechargeListFragment fragment;

	RechargeListCallback(RechargeListFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(AddedValueSummary summary) {
		fragment.onDataLoaded(summary);
		if (fragment.listener != null) {
			fragment.listener.onSummaryLoaded(summary, 3);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		onSuccess((AddedValueSummary) obj);
	}

	@Override
	public void onFailure(String errCode, String message) {
		int state;
		// Error code "0010001" reports state 1 and any other failure reports state 2, while a
		// success reports state 3 with the summary. errCode must not be null here.
		if (errCode.equals("0010001")) {
			state = 1;
		} else {
			state = 2;
		}
		if (fragment.listener != null) {
			fragment.listener.onSummaryLoaded(null, state);
		}
		fragment.showError(errCode, message);
	}
}
