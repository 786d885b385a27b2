/*
 * Runs the resend countdown on the send button. Each what-0 message decrements the activity's
 * counter, relabels the button and posts itself again one second later. At zero it resets the
 * counter to 60 and re-enables the button.
 */
package com.torletia.salehelper.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	
	final FindPwdActivity activity;
	
	CountdownHandler(FindPwdActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.countdown--;
			if (activity.countdown > 0) {
				activity.sendButton.setText("重新获取(" + activity.countdown + ")");
				activity.handler.sendMessageDelayed(Message.obtain(activity.handler, 0), 1000);
			} else {
				activity.countdown = 60;
				activity.sendButton.setEnabled(true);
				activity.sendButton.setText("获取验证码");
			}
			break;
		default:
			break;
		}
	}
	
}
