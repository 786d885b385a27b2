/*
 * Holds everything one product-grid request needs. onRelogin passes it unchanged to the
 * dispatcher's getTypeProducts, and results go to the Callback given to the first request.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getTypeProducts with the same typeId, pageIndex and pageSize, so the re-login reloads the
 * same page.
 */
class ProductGridRetry implements OnReloginListener {
    /**
     * Kept only to reach its dispatcher.
     */
    final ProductGridCallback gridCallback;
    private final Context context;
    private final String typeId;
    private final int pageIndex;
    private final int pageSize;
    private final Callback callback;
    ProductGridRetry(ProductGridCallback gridCallback, Context context, String typeId,
            int pageIndex, int pageSize, Callback callback) {
        this.gridCallback = gridCallback;
        this.context = context;
        this.typeId = typeId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        gridCallback.dispatcher.getTypeProducts(context, typeId, pageIndex, pageSize, callback);
    }

}
