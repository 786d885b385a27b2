/*
 * Shows a short message dialog and schedules its dismissal on the main thread.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.task.OnTimeoutListener;

/**
 * A short message ("修改成功！", "收藏成功", ...) that closes itself after two seconds and then tells
 * the listener, if there is one.
 */
public class MessageDialog {

	/**
	 * In milliseconds, as postDelayed expects.
	 */
	private static final long SHOW_TIME = 2000;

	public static void show(Context context, String message, final OnTimeoutListener listener) {
		View view = View.inflate(context, R.layout.dialog_action_finish, null);
		TextView messageText = (TextView) view.findViewById(R.id.tv_action);
		messageText.setText(message);
		final Dialog dialog = new Dialog(context, R.style.dialog_info);
		dialog.setContentView(view);
		// Touches outside are ignored, leaving the timer to close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Posting on the main looper runs the dismissal on the UI thread once SHOW_TIME has
		// passed.
		new Handler(context.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
				// With a null listener nothing happens after the dismissal.
				if (listener != null) {
					listener.onTimeout();
				}
			}
		}, SHOW_TIME);
	}
}
