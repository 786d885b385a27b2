/*
 * Routes a summary to MyRecommendAppActivity. An empty record list goes to showEmpty only while
 * hasData is false; anything else goes to showResult. A failure passes just the error code to
 * showError.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.AddedValueSummary;

class RecommendAppCallback implements Callback {

	final MyRecommendAppActivity activity;

	RecommendAppCallback(MyRecommendAppActivity activity) {
		this.activity = activity;
	}

	public void handleResult(AddedValueSummary result) {
		if (result.getRecords().size() == 0 && !activity.hasData) {
			activity.showEmpty(result);
		} else {
			activity.showResult(result);
		}
	}

	@Override
	public void onSuccess(Object result) {
		handleResult((AddedValueSummary) result);
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		activity.showError(errorCode);
	}

}
