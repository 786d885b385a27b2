/*
 * Delivers a charge-list request result to MyCommPhoneChargeActivity. On success the activity's
 * items are replaced with the returned list and the adapter is told to redraw. On failure the
 * error message is shown as a toast.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.model.ChargeRecord;

import java.util.List;

/**
 * Fills the charge list from a finished request. Both success and failure dismiss progressDialog.
 */
class CommPhoneChargeListCallback implements Callback {
	final MyCommPhoneChargeActivity activity;

	CommPhoneChargeListCallback(MyCommPhoneChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		updateList((List) obj);
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		activity.progressDialog.dismiss();
		ToastUtil.show(activity, errorMessage);
	}

	public void updateList(List<ChargeRecord> items) {
		activity.progressDialog.dismiss();
		// Clearing before addAll replaces the old rows instead of appending to them, and an empty
		// result leaves the list empty.
		activity.items.clear();
		activity.items.addAll(items);
		activity.adapter.notifyDataSetChanged();
	}
}
