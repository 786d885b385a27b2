package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getAppCommission with the context, billMonth and callback captured from the failed request
 * after the re-login.
 */
class  CommissionDetailRetry implements OnReloginListener {

    final CommissionDetailCallback owner;
    private final Context context;
    private final Callback callback;

    private final String billMonth;

     CommissionDetailRetry(CommissionDetailCallback self, Context context, String billMonth,  Callback callback) {
        this.owner = self;
        this.context = context;
        this.billMonth=billMonth;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getAppCommission(context, billMonth,callback);
    }
}
