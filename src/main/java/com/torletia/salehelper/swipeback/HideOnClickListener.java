/*
 * Click handler that BaseActivity.showStatusView puts on the status panel. When a retry callback
 * is present it hides the panel first and then calls onRetry; otherwise taps do nothing.
 */
package com.torletia.salehelper.swipeback;

import android.view.View;
import android.widget.LinearLayout;

import com.torletia.salehelper.task.OnRetryListener;

class HideOnClickListener implements View.OnClickListener {
    final  BaseActivity activity;

    private final OnRetryListener retryCallback;
    private final LinearLayout layout;

    HideOnClickListener(BaseActivity activity, OnRetryListener retryCallback , LinearLayout layout) {
        this.activity = activity;
        this.retryCallback = retryCallback;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (retryCallback != null) {
            layout.setVisibility(View.GONE);
            retryCallback.onRetry();
        }
    }
}
