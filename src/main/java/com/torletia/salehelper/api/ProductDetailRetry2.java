package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getProductInfo with the context, param and callback captured from the failed request
 * once confirmed.
 */
class ProductDetailRetry2 implements OnReloginListener {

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
    public void onRelogin() {
        owner.owner.getProductInfo(context, param,callback);
    }
}
