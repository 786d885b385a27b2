package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ProductDetailRetry
        implements OnReloginListener {
    ProductDetailRetry(ProductDetailHandler productdetailhandler, Context context1, String s, Callback callback)
    {
        parent = productdetailhandler;
        context = context1;
        productCode = s;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // Confirming fetches the same product detail again with the original product code and
        // callback.
        parent.owner.getProductDetail(context, productCode, callback);
    }

    final ProductDetailHandler parent;
    private final Context context;
    private final String productCode;
    private final Callback callback;
}
