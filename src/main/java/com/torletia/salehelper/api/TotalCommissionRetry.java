package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnConfirmListener;

 /**
  * Repeats getTotalCommission with the context and callback captured from the failed request once
  * confirmed.
  */
 class TotalCommissionRetry implements OnConfirmListener {

    final TotalCommissionCallback owner;
    private final Context context;
    private final Callback callback;

     TotalCommissionRetry(TotalCommissionCallback self, Context context, Callback callback) {
        this.owner = self;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        owner.owner.getTotalCommission(context, callback);
    }
}
