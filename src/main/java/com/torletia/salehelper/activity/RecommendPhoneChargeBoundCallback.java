/*
 * Dismisses loadingDialog, then shows a status view with its own image and empty text when the
 * summary has no records. Otherwise it sets hasData and passes the summary to showResult. Once
 * hasData is set, RecommendPhoneChargeCallback sends later empty summaries to showResult instead
 * of showEmpty. A failure passes only the error code to showError.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.AddedValueSummary;

class RecommendPhoneChargeBoundCallback implements Callback {
	final MyRecommendPhoneChargeActivity activity;
	private final AddedValueSummary result;

	RecommendPhoneChargeBoundCallback(
			MyRecommendPhoneChargeActivity activity,
			AddedValueSummary result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onSuccess(Object result) {
		handleResult((AddedValueSummary) result);
	}

	public void handleResult(AddedValueSummary summary) {
		activity.loadingDialog.dismiss();
		if (summary.getRecords().size() == 0) {
			activity.showStatusView("充值记录",
					3,
					R.drawable.hmg, R.string.empty_er, 0,
					null);
		} else {
			activity.hasData = true;
			activity.showResult(summary);
		}
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		activity.showError(errorCode);
	}
}
