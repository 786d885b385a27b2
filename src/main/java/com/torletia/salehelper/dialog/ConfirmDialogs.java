/*
 * Builds and shows an AlertDialog at once; nothing is returned, so callers learn the answer only
 * through the listener.
 */
package com.torletia.salehelper.dialog;

import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;

import com.torletia.salehelper.task.OnDoneListener;
import com.torletia.salehelper.task.OnChoiceListener;

/**
 * Prompts with a title and a message. The two-button form reports the positive button as onPositive
 * and the negative one as onNegative; the one-button form reports onDone. Every button closes the
 * dialog.
 */
public class ConfirmDialogs {

	public static void show(Context context, String title, String message, String positive, String negative,
			final OnChoiceListener listener) {
		Builder builder = new Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// setCancelable(false) blocks the back key and outside touches, so the dialog closes only
		// through a button and the listener hears the outcome.
		builder.setCancelable(false);
		builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissing first means the dialog is already closed when onPositive runs.
				dialog.dismiss();
				listener.onPositive();
			}
		});
		builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				listener.onNegative();
			}
		});
		builder.create().show();
	}

	public static void show(Context context, String title, String message, String button,
			final OnDoneListener listener) {
		Builder builder = new Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// A null listener is accepted here, making this a plain acknowledgement dialog;
				// the two-button form has no such check.
				if (listener != null) {
					listener.onDone();
				}
			}
		});
		builder.create().show();
	}
}
