/*
 * Keeps the context, page position and caller Callback of one product code request. onRelogin
 * reissues it through the dispatcher, so the page asked for after the re-login keeps its place in
 * the paging.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getRecProducts with the same pageIndex and pageSize, so the re-login retries the same
 * page.
 */
class ProductCodeListRetry implements OnReloginListener {
    /**
     * Referenced only for its dispatcher.
     */
    final ProductCodeListCallback productCodeCallback;
    private final Context context;
    private final int pageIndex;
    private final int pageSize;
    private final Callback callback;
    ProductCodeListRetry(ProductCodeListCallback productCodeCallback,
            Context context, int pageIndex, int pageSize, Callback callback) {
        this.productCodeCallback = productCodeCallback;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        productCodeCallback.dispatcher.getRecProducts(context, pageIndex, pageSize, callback);
    }

}
