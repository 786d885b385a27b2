/*
 * Ends a lookup whose timeout expired by destroying the client and reporting null.
 */
package com.torletia.salehelper.location;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
	
	public void handleMessage(Message message) {
		LocationHelper.client.onDestroy();
		LocationHelper.callback.onResult(null);
	}
	
}
