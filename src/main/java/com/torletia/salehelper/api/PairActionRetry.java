package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class PairActionRetry implements OnReloginListener {
    final PairActionCallback owner;
    private final Callback callback;
    private final Context context;
    private final String firstArg;
    private final String secondArg;

    PairActionRetry(PairActionCallback owner, Context context, String firstArg, String secondArg, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.updatePassword(this.context, this.firstArg, this.secondArg, this.callback);
    }
}
