/*
 * Repeats one user lookup: onRelogin calls queryUser with the saved context, phone and Callback
 * through the dispatcher of the FlowInfoCallback that built it.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * After the re-login this repeats queryUser for the same phone number and callback.
 */
class FlowInfoRetry implements OnReloginListener {
    /**
     * Holds the dispatcher reference; nothing else of the callback is used.
     */
    final FlowInfoCallback flowCallback;
    private final Context context;
    private final String phone;
    private final Callback callback;
    FlowInfoRetry(FlowInfoCallback flowCallback, Context context, String phone,
            Callback callback) {
        this.flowCallback = flowCallback;
        this.context = context;
        this.phone = phone;
        this.callback = callback;
    }
    @Override
    public void onRelogin() {
        flowCallback.dispatcher.queryUser(context, phone, callback);
    }

}
