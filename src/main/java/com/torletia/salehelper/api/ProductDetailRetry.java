package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ProductDetailRetry
        implements OnReloginListener {
    ProductDetailRetry(ProductDetailHandler parent, Context context, String productCode, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.productCode = productCode;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // After the re-login this fetches the same product detail again with the original product code and
        // callback.
        parent.owner.getProductDetail(context, productCode, callback);
    }

    final ProductDetailHandler parent;
    private final Context context;
    private final String productCode;
    private final Callback callback;
}
