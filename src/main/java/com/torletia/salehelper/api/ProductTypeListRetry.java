package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats searchProducts with the same category, pageIndex and pageSize. The call takes category
 * before the paging values.
 */
class ProductTypeListRetry implements OnReloginListener {
    final ProductTypeListCallback typeCallback;
    private final Context context;
    private final String category;
    private final int pageIndex;
    private final int pageSize;
    private final Callback callback;
    ProductTypeListRetry(ProductTypeListCallback typeCallback,
            Context context, String category, int pageIndex, int pageSize,
            Callback callback) {
        this.typeCallback = typeCallback;
        this.context = context;
        this.category = category;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        typeCallback.dispatcher.searchProducts(context, category, pageIndex, pageSize, callback);
    }

}
