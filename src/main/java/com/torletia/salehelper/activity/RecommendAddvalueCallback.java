/*
 * Routes a list result to MyRecommendAddvalueActivity. An empty result shows the empty state only
 * while hasData is still false; otherwise the records, even an empty list, go to updateListData. A
 * failure passes only the error code to showError.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.RecommendRecord;

import java.util.List;

class RecommendAddvalueCallback implements Callback {

	final MyRecommendAddvalueActivity activity;

	RecommendAddvalueCallback(MyRecommendAddvalueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		handleList((List) result);
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		activity.showError(errorCode);
	}

	public void handleList(List<RecommendRecord> result) {
		if (result.size() == 0 && !activity.hasData) {
			activity.showEmpty();
		} else {
			activity.updateListData(result);
		}
	}

}
