package com.torletia.salehelper.activity;

import java.util.List;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.ProductItem2;

class ProductListLoadCallback implements Callback {

    final ProductsActivity activity;

    ProductListLoadCallback(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object arg) {
        onListLoadedMore((List<ProductItem2>) arg);
    }

    @Override
    public void onFailure(String code, String errorMessage) {
        activity.showError(code, errorMessage);
    }

    public void onListLoadedMore(List<ProductItem2> list) {
        activity.showProducts(list);
    }
}
