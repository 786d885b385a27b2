/*
 * Delivers the tree-product request's outcome to ProductsActivity: a successful result is cast to
 * a ProductListItem list for showProducts, and a failure forwards its code and message to
 * showError.
 */
package com.torletia.salehelper.activity;

import java.util.List;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.ProductListItem;

class TreeProductListCallback implements Callback {

    final ProductsActivity activity;

    TreeProductListCallback(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        onListLoaded((List<ProductListItem>) result);
    }

    @Override
    public void onFailure(String code, String errorMessage) {
        activity.showError(code, errorMessage);
    }

    public void onListLoaded(List<ProductListItem> list) {
        activity.showProducts(list);
    }
}
