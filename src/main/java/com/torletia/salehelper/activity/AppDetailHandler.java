/*
 * Handles messages for AppDetailActivity: a message whose what is 0 posts a ScrollToTopTask to the
 * activity's uiHandler, and any other code is ignored.
 */
package com.torletia.salehelper.activity;

import android.os.Handler;
import android.os.Message;

 class AppDetailHandler extends Handler {
    	final AppDetailActivity activity;

		AppDetailHandler(AppDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				activity.uiHandler.post(new ScrollToTopTask(this));
			}
		}
		
	}
