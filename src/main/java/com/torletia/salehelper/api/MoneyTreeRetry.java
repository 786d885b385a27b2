/*
 * Keeps the context and caller Callback of one category tree request. onRelogin sends
 * getTypeProductTree again through the dispatcher of the callback that created it.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * After the re-login this repeats getTypeProductTree with the same context and callback.
 */
class MoneyTreeRetry implements OnReloginListener {
    /**
     * Used only to reach the dispatcher.
     */
    final MoneyTreeCallback moneyTreeCallback;
    private final Context context;
    private final Callback callback;
    MoneyTreeRetry(MoneyTreeCallback moneyTreeCallback, Context context,
            Callback callback) {
        this.moneyTreeCallback = moneyTreeCallback;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        moneyTreeCallback.dispatcher.getTypeProductTree(context, callback);
    }

}
