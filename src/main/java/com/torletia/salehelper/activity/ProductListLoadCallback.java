package com.torletia.salehelper.activity;

import java.util.List;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.ProductListItem;

class ProductListLoadCallback implements Callback {

    final ProductsActivity activity;

    ProductListLoadCallback(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object arg) {
        onListLoadedMore((List<ProductListItem>) arg);
    }

    @Override
    public void onFailure(String code, String errorMessage) {
        activity.showError(code, errorMessage);
    }

    public void onListLoadedMore(List<ProductListItem> list) {
        activity.showProducts(list);
    }
}
