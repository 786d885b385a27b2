/*
 * Dismisses loadingDialog, then shows the empty status view when the summary has no records.
 * Otherwise it sets hasData and hands the whole summary to showResult. Once hasData is set,
 * RecommendAppCallback sends later empty summaries to showResult instead of showEmpty. A failure
 * passes only the error code to showError.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.AddedValueSummary;

class RecommendAppBoundCallback implements Callback {

	private final AddedValueSummary result;
	final MyRecommendAppActivity activity;

	RecommendAppBoundCallback(
			MyRecommendAppActivity activity,
			AddedValueSummary result) {
		this.activity = activity;
		this.result = result;
	}

	public void handleResult(AddedValueSummary summary) {
		activity.loadingDialog.dismiss();
		if (summary.getRecords().size() == 0) {
			activity.showStatusView("应用推荐记录",
					3, R.drawable.norms,
					R.string.empty_ex, 0, null);
		} else {
			activity.hasData = true;
			activity.showResult(summary);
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
