package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Repeats setProductStore with the captured context, param1, param2 and callback once confirmed;
 * their order must match the original call.
 */
class  ProductActionRetry implements OnReloginListener {

    final ProductActionCallback owner;
    private final Context context;
    private final Callback callback;

    private final String param1;
    private final String param2;

     ProductActionRetry(ProductActionCallback self, Context context, String param1, String param2, Callback callback) {
        this.owner = self;
        this.context = context;
        this.param1=param1;
        this.param2=param2;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.setProductStore(context, param1, param2,callback);
    }
}
