/*
 * Saves the context and caller Callback of a commission request so onRelogin can ask for the same
 * summary again through the dispatcher.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * After the re-login this repeats getRecomCommission with the same context and callback.
 */
class CommissionRetry implements OnReloginListener {
    /**
     * Needed only to reach the dispatcher.
     */
    final CommissionCallback commissionCallback;
    private final Context context;
    private final Callback callback;
    CommissionRetry(CommissionCallback commissionCallback, Context context,
            Callback callback) {
        this.commissionCallback = commissionCallback;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        commissionCallback.dispatcher.getRecomCommission(context, callback);
    }

}
