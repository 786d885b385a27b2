/*
 * Lets a total-commission request that failed on login be repeated once a new login succeeds.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

 /**
  * Repeats getTotalCommission with the context and callback captured from the failed request after
  * the re-login.
  */
 class TotalCommissionRetry implements OnReloginListener {

    final TotalCommissionCallback owner;
    private final Context context;
    private final Callback callback;

     TotalCommissionRetry(TotalCommissionCallback self, Context context, Callback callback) {
        this.owner = self;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        // owner.owner is the MmsApi stored in TotalCommissionCallback, and the same callback
        // receives the retried result.
        owner.owner.getTotalCommission(context, callback);
    }
}
