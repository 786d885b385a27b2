package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats getMyStoreProducts with the captured context, both int values in their original order,
 * and callback once confirmed.
 */
class  StoreProductListRetry implements OnReloginListener {

    final StoreProductListCallback owner;
    private final Context context;
    private final Callback callback;

    private final int intParam1;
    private final int intParam2;

     StoreProductListRetry(StoreProductListCallback self, Context context, int intParam1, int intParam2, Callback callback) {
        this.owner = self;
        this.context = context;
        this.intParam1=intParam1;
        this.intParam2=intParam2;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getMyStoreProducts(context, intParam1, intParam2,callback);
    }
}
