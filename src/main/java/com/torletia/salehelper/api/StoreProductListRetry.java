package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getMyStoreProducts with the captured context, both int values in their original order,
 * and callback after the re-login.
 */
class  StoreProductListRetry implements OnReloginListener {

    final StoreProductListCallback owner;
    private final Context context;
    private final Callback callback;

    private final int offset;
    private final int size;

     StoreProductListRetry(StoreProductListCallback self, Context context, int offset, int size, Callback callback) {
        this.owner = self;
        this.context = context;
        this.offset=offset;
        this.size=size;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getMyStoreProducts(context, offset, size,callback);
    }
}
