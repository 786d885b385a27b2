/*
 * Click listener that dismisses the dialog it was built with, whatever view it is attached to.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DialogDismissListener implements OnClickListener {

	private final Dialog dialog;

	DialogDismissListener(Dialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();
	}

}
