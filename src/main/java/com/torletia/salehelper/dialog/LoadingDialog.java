/*
 * Builds and at once shows a loading dialog from the commit_data layout. A touch outside never
 * closes it, and the back key cancels it only when cancelable is true. The caller must dismiss the
 * returned dialog.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.torletia.salehelper.R;

public class LoadingDialog {

	public static Dialog create(Context context, boolean cancelable) {

		View layout = View.inflate(context, R.layout.commit_data, null);
		Dialog dialog = new Dialog(context, R.style.MMSLoadingDialog);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

}
