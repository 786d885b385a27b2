/*
 * Repeats a commission request after a relogin by calling getCommissionSum on the MmsApi reachable
 * through the owning CommissionListCallback. It passes the context, period and callback captured
 * from the failed attempt.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class CommissionListRetry implements OnReloginListener {
    final CommissionListCallback owner;
    private final Callback callback;
    private final Context context;
    private final String period;

    CommissionListRetry(CommissionListCallback owner, Context context, String period, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.period = period;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.getCommissionSum(this.context, this.period, this.callback);
    }
}
