/*
 * Keeps the arguments of one recommended-products request so that onRelogin asks again for the
 * same page of the same category. The result goes to the Callback the first request was given.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getRecommendedProducts with the same pageIndex, pageSize and category after the
 * re-login.
 */
class AppListRetry implements OnReloginListener {
    /**
     * Used only to reach its dispatcher; nothing else of the old callback is reused.
     */
    final AppListCallback appCallback;
    private final Context context;
    private final int pageIndex;
    private final int pageSize;
    private final String category;
    private final Callback callback;
    AppListRetry(AppListCallback appCallback, Context context, int pageIndex, int pageSize, String category, Callback callback) {
        this.appCallback = appCallback;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.category = category;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        appCallback.dispatcher.getRecommendedProducts(context, pageIndex, pageSize, category, callback);
    }

}
