package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getCommAccountInfo with the context and callback captured from the failed request after
 * the re-login.
 */
class  AccountInfoRetry implements OnReloginListener {

    final AccountInfoCallback owner;
    private final Context context;
    private final Callback callback;

     AccountInfoRetry(AccountInfoCallback self, Context context, Callback callback) {
        this.owner = self;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getCommAccountInfo(context, callback);
    }
}
