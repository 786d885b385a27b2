/*
 * Finishes ModifyAddressActivity when the success message times out, reaching the activity through
 * the callback that created this listener.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnTimeoutListener;

class ModifyAddressDoneListener implements OnTimeoutListener {

    final ModifyAddressCallback callback;

    ModifyAddressDoneListener(ModifyAddressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        callback.modifyAddressActivity.finish();
    }
}
