/*
 * Updates a PaymentMethodDialog when a request finishes, working on the owner's contentContainer
 * and on the two dialogs it is handed, so all of them must exist before the request completes.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.api.Callback;

class PaymentCallback implements Callback {

	/**
	 * Only its contentContainer is used, to swap the page on success.
	 */
	final PaymentMethodDialog owner;

	/**
	 * The payment dialog itself, dismissed on failure or by the success page's close view.
	 */
	private final Dialog dialog;

	private final Context context;

	/**
	 * Shown in place of the current page once the request succeeds.
	 */
	private final View successView;

	private final TextView closeView;

	/**
	 * Shown while the request runs and dismissed on either outcome.
	 */
	private final Dialog loadingDialog;

	PaymentCallback(PaymentMethodDialog owner, View successView, Dialog loadingDialog, TextView closeView,
					Dialog dialog, Context context) {

		this.owner = owner;
		this.successView = successView;
		this.loadingDialog = loadingDialog;
		this.closeView = closeView;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onSuccess(Object result) {

		// The result must be a String, or the cast throws ClassCastException.
		showPaymentSuccess((String) result);
	}

	public void showPaymentSuccess(String result) {

		// Swaps in the success page, then closes the loading dialog, then makes the success page's
		// close view dismiss the payment dialog.
		owner.contentContainer.removeAllViews();
		owner.contentContainer.addView(successView);
		loadingDialog.dismiss();
		closeView.setOnClickListener(new ResultCloseListener(this, dialog));
	}

	@Override
	public void onFailure(String code, String msg) {

		// On failure both dialogs are closed and the server's message is shown as a toast.
		dialog.dismiss();
		loadingDialog.dismiss();
		ToastUtil.show(context, msg);
	}

}
