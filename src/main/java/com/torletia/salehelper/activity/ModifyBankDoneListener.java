/*
 * Finishes ModifyBankActivity when the success message times out, so the caller gets the result
 * code 1000 set earlier.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnTimeoutListener;

class ModifyBankDoneListener implements OnTimeoutListener {

    final ModifyBankCallback callback;

    ModifyBankDoneListener(ModifyBankCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        callback.modifyBankActivity.finish();
    }
}
