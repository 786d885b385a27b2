/*
 * Forwards smart recommendation results to SmartRecommendFragment: a success is cast to a List for
 * onDataLoaded, and a failure goes to showError with its code and message.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class RecommendCallback implements Callback {
	final SmartRecommendFragment fragment;

	RecommendCallback(SmartRecommendFragment fragment) {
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
