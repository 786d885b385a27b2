/*
 * Drives a one-second countdown and a scroll-to-top on ProductDetailActivity through two message
 * codes that the activity defines.
 */
package com.torletia.salehelper.activity;

import android.os.Handler;
import android.os.Message;

 class ProductDetailHandler extends Handler {
    	final ProductDetailActivity activity;

		ProductDetailHandler(ProductDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == activity.countdownMessage) {
				// Each tick decrements the count and re-sends itself after 1000 ms. For example,
				// from 3 the text shows 2S, then 1S, and the next tick ends the countdown.
				activity.countdownSeconds--;
				if (activity.countdownSeconds > 0) {
					activity.tipText.setText(activity.countdownSeconds
							+ "S");
					activity.handler.sendEmptyMessageDelayed(
							activity.countdownMessage, 1000);
				} else if (activity.countdownSeconds == 0) {
					// At zero the fixed text is restored, recommending is allowed again, pending
					// ticks are dropped and the count becomes -1, so a stray tick only makes it -2
					// and changes nothing.
					activity.tipText.setText("验证码推荐");
					activity.canRecommend = true;
					activity.handler
							.removeMessages(activity.countdownMessage);
					activity.countdownSeconds = -1;
				}
			} else if (msg.what == activity.scrollTopMessage) {
				activity.handler.post(new ProductDetailScrollRunnable(this));
			}
		}
		
	}
