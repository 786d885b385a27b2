package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getAppCommission with the context, param and callback captured from the failed request
 * once confirmed.
 */
class  CommissionDetailRetry implements OnReloginListener {

    final CommissionDetailCallback owner;
    private final Context context;
    private final Callback callback;

    private final String param;

     CommissionDetailRetry(CommissionDetailCallback self, Context context, String param,  Callback callback) {
        this.owner = self;
        this.context = context;
        this.param=param;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getAppCommission(context, param,callback);
    }
}
