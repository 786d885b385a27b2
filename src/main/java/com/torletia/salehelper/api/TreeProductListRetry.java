/*
 * Re-issues a getTreeProducts request that failed on login, with the same page, page size, product
 * type and callback, once the user has logged in again.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class TreeProductListRetry implements OnReloginListener {

    final TreeProductListCallback owner;


    private final Callback callback;

    private final Context context;
    private final String productTypeId;
    private final int pageNo;
    private final int pageSize;

    TreeProductListRetry(TreeProductListCallback owner, Context context, int pageNo, int pageSize, String productTypeId, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.productTypeId = productTypeId;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        // Reaches MmsApi through the originating callback's api field; the argument order must
        // match getTreeProducts.
        this.owner.api.getTreeProducts(this.context, this.pageNo, this.pageSize, this.productTypeId, this.callback);
    }
}
