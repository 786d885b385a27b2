/*
 * Keeps a failed setProductStore request so it can be re-sent after a new login, reaching MmsApi
 * through the owning ProductStoreCallback.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats setProductStore with the captured context, productCode, isStore and callback after the re-login;
 * their order must match the original call.
 */
class  ProductStoreRetry implements OnReloginListener {

    final ProductStoreCallback owner;
    private final Context context;
    private final Callback callback;

    private final String productCode;
    private final String isStore;

     ProductStoreRetry(ProductStoreCallback self, Context context, String productCode, String isStore, Callback callback) {
        this.owner = self;
        this.context = context;
        this.productCode=productCode;
        this.isStore=isStore;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        // owner.owner is the callback's MmsApi field; the retry holds no direct reference to the
        // API.
        owner.owner.setProductStore(context, productCode, isStore,callback);
    }
}
