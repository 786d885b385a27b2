/*
 * Dismisses loadingDialog, then shows a status view for an empty result, or sets hasData and
 * passes the records to updateListData. Once hasData is set, RecommendAddvalueCallback sends later
 * empty results to updateListData instead of the empty state. A failure passes only the error code
 * to showError.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.RecommendRecord;

import java.util.List;

class RecommendAddvalueEmptyCallback implements Callback {

	final MyRecommendAddvalueActivity activity;

	RecommendAddvalueEmptyCallback(MyRecommendAddvalueActivity activity) {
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
		activity.loadingDialog.dismiss();
		if (result.size() == 0) {
			activity.showStatusView("增值业务推荐记录",
					3, R.drawable.norms,
					R.string.empty_ex, 0, null);
		} else {
			activity.hasData = true;
			activity.updateListData(result);
		}
	}
}
