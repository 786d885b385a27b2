/*
 * Closes ModifyALPayActivity once the success message times out; the callback has already set
 * result code 1000.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnTimeoutListener;

class ModifyALPayDoneListener implements OnTimeoutListener {

    final ModifyALPayCallback callback;

    ModifyALPayDoneListener(ModifyALPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        callback.modifyALPayActivity.finish();
    }
}
