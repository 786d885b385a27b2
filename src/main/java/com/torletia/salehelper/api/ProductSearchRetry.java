/*
 * Carries a failed search's query and paging values so the search can be repeated after a new
 * login, through the dispatcher held by the originating ProductSearchCallback.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats searchProducts with the same productName, pageIndex and pageSize. The call takes productName
 * before the paging values.
 */
class ProductSearchRetry implements OnReloginListener {
    final ProductSearchCallback searchCallback;
    private final Context context;
    private final String productName;
    private final int pageIndex;
    private final int pageSize;
    private final Callback callback;
    ProductSearchRetry(ProductSearchCallback searchCallback,
            Context context, String productName, int pageIndex, int pageSize,
            Callback callback) {
        this.searchCallback = searchCallback;
        this.context = context;
        this.productName = productName;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        // The original callback is passed through, so a retried search reports its results to the
        // same caller that made the first request.
        searchCallback.dispatcher.searchProducts(context, productName, pageIndex, pageSize, callback);
    }

}
