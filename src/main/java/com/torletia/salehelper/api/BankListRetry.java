package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getSupportBanks with the context and callback captured from the failed request after
 * the re-login.
 */
class BankListRetry implements OnReloginListener {
    final BankListCallback owner;
    private final Context context;
    private final Callback callback;

     BankListRetry(BankListCallback self, Context context, Callback callback) {
        this.owner = self;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getSupportBanks(context, callback);
    }
}
