package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ProductListRetry2 implements OnReloginListener {

    final ProductListCallback2 owner;


    private final Callback callback;

    private final Context context;
    private final String keyword;
    private final int pageNo;
    private final int pageSize;

    ProductListRetry2(ProductListCallback2 owner, Context context, int pageNo, int pageSize, String keyword, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.getTreeProducts(this.context, this.pageNo, this.pageSize, this.keyword, this.callback);
    }
}
