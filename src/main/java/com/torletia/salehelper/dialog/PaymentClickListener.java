package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Its closeView field receives the success page's close view, not the choice page's confirm
 * button.
 */
class PaymentClickListener implements OnClickListener {

	final PaymentMethodDialog owner;

	private final Context context;

	private final Dialog dialog;

	private final View successView;

	private final TextView closeView;

	private final String phone;

	PaymentClickListener(PaymentMethodDialog owner, Context context, Dialog dialog, View successView,
					TextView closeView, String phone) {

		this.owner = owner;
		this.context = context;
		this.dialog = dialog;
		this.successView = successView;
		this.closeView = closeView;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {

		// Reads the checked radio at click time, so a change after opening takes effect. If
		// neither is checked, the earlier selectedOption is kept.
		if (owner.optionGroup.getCheckedRadioButtonId() == owner.firstOptionRadio.getId()) {
			owner.selectedOption = "0";
		} else if (owner.optionGroup.getCheckedRadioButtonId() == owner.secondOptionRadio.getId()) {
			owner.selectedOption = "1";
		}
		// The loading dialog cannot be cancelled. PaymentCallback dismisses it on success or
		// failure.
		Dialog loadingDialog = LoadingDialog.create(context, false);
		owner.submitPayment(loadingDialog, context, dialog, successView, closeView, phone);
	}

}
