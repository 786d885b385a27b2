package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnConfirmListener;

/**
 * Repeats getProductInfo with the context, param and callback captured from the failed request
 * once confirmed.
 */
class ProductDetailRetry2 implements OnConfirmListener {

    final ProductDetailCallback owner;
    private final Context context;
    private final Callback callback;

    private final String param;

     ProductDetailRetry2(ProductDetailCallback self, Context context, String param, Callback callback) {
        this.owner = self;
        this.context = context;
        this.param=param;

        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        owner.owner.getProductInfo(context, param,callback);
    }
}
