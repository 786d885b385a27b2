/*
 * Forwards the result of a help list request to the fragment: a success casts the payload to a
 * List and passes it to onDataLoaded, and a failure goes to showError.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class HelpCallback implements Callback {
	final HelpListFragment fragment;

	HelpCallback(HelpListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object obj) {
		onDataLoaded((List) obj);
	}

	@Override
	public void onFailure(String errCode, String message) {
		fragment.showError(errCode, message);
	}

	public void onDataLoaded(List list) {
		fragment.onDataLoaded(list);
	}
}
