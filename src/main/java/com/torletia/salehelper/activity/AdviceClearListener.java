/*
 * Runs when the submit-success message dialog times out and empties the AdviceActivity feedback
 * input, which it reaches through the callback's field.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnTimeoutListener;

class AdviceClearListener implements OnTimeoutListener {

    final AdviceCallback callback;

    AdviceClearListener(AdviceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        callback.adviceActivity.feedbackInput.setText("");
    }
}
