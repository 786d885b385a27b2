/*
 * Close-button listener that dismisses owner.dialog, read at click time, so show() must have run
 * first.
 */
package com.torletia.salehelper.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PaymentDialogCloseListener implements OnClickListener {

	final PaymentMethodDialog owner;

	PaymentDialogCloseListener(PaymentMethodDialog owner) {

		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		owner.dialog.dismiss();
	}

}
