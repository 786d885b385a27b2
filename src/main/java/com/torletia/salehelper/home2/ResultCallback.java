/*
 * Hands the outcome of a flow information request to UserDetailPage: the success payload is cast
 * to FlowInfo and passed to showDetail, and a failure goes to showError.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.FlowInfo;

class ResultCallback implements Callback {
	final UserDetailPage page;

	ResultCallback(UserDetailPage page) {
		this.page = page;
	}

	public void onSuccess(FlowInfo flowInfo) {
		page.showDetail(flowInfo);
	}

	@Override
	public void onSuccess(Object obj) {
		onSuccess((FlowInfo) obj);
	}

	@Override
	public void onFailure(String errCode, String message) {
		page.showError(errCode, message);
	}
}
