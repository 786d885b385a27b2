package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getMyCommInfo with the captured context, param and callback once confirmed, so the same
 * query is issued again.
 */
class  BillListRetry implements OnReloginListener {

    final BillListCallback owner;
    private final Context context;
    private final Callback callback;

    private final String param;

     BillListRetry(BillListCallback self, Context context, String param,  Callback callback) {
        this.owner = self;
        this.context = context;
        this.param=param;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getMyCommInfo(context, param,callback);
    }
}
