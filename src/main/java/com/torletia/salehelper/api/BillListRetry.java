package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getMyCommInfo with the captured context, month and callback after the re-login, so the same
 * query is issued again.
 */
class  BillListRetry implements OnReloginListener {

    final BillListCallback owner;
    private final Context context;
    private final Callback callback;

    private final String month;

     BillListRetry(BillListCallback self, Context context, String month,  Callback callback) {
        this.owner = self;
        this.context = context;
        this.month=month;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getMyCommInfo(context, month,callback);
    }
}
