/*
 * Click listener tied to a PaymentCallback owner that dismisses the dialog passed at construction
 * when its view is clicked.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ResultCloseListener implements OnClickListener {

	final PaymentCallback owner;

	private final Dialog dialog;

	ResultCloseListener(PaymentCallback owner, Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}

}
