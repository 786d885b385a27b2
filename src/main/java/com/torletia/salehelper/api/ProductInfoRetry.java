/*
 * Stores the arguments of a product-info request that failed on login so the same request can be
 * sent again, unchanged, once a new login completes.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getProductInfo with the context, productCode and callback captured from the failed request
 * after the re-login.
 */
class ProductInfoRetry implements OnReloginListener {

    final ProductInfoCallback owner;
    private final Context context;
    private final Callback callback;

    private final String productCode;

     ProductInfoRetry(ProductInfoCallback self, Context context, String productCode, Callback callback) {
        this.owner = self;
        this.context = context;
        this.productCode=productCode;

        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        // Reaches the sender through the callback's owner field, so the retry needs no API
        // reference of its own.
        owner.owner.getProductInfo(context, productCode,callback);
    }
}
