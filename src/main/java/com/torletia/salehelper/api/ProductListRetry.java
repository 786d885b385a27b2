/*
 * Captures the arguments of one recommendation list request. onRelogin hands them back to
 * getRecommendList, on the dispatcher of the ProductListCallback that created this retry, along
 * with the caller's original Callback.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Re-runs getRecommendList with the same recommendType, pageIndex and pageSize, so the re-login retries the
 * same page.
 */
class ProductListRetry implements OnReloginListener {
    /**
     * Only its dispatcher is used.
     */
    final ProductListCallback productCallback;
    private final Context context;
    private final String recommendType;
    private final int pageIndex;
    private final int pageSize;
    private final Callback callback;
    ProductListRetry(ProductListCallback productCallback, Context context, String recommendType, int pageIndex, int pageSize, Callback callback) {
        this.productCallback = productCallback;
        this.context = context;
        this.recommendType = recommendType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        productCallback.dispatcher.getRecommendList(context, recommendType, pageIndex, pageSize, callback);
    }

}
