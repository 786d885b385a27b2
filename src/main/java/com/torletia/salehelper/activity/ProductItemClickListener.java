/*
 * Opens a detail screen for the tapped product in the products list. Type "1" goes to
 * AppDetailActivity with the product id. Type "0" goes through the activity's openProductDetail,
 * as does any other type while the list's productType is "0". Any exception is silently swallowed.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.model.ProductListItem;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ProductsActivity activity;

    ProductItemClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            String type = ((ProductListItem) activity.products.get(position)).getType();
            if ("1".equals(type)) {
                Intent intent = new Intent(activity, AppDetailActivity.class);
                intent.putExtra("data", ((ProductListItem) activity.products.get(position)).getProductId());
                activity.startActivity(intent);
            } else if ("0".equals(type)) {
                activity.openProductDetail(position);
            } else if ("0".equals(activity.productType)) {
                activity.openProductDetail(position);
            }
        } catch (Exception e) {}
    }
}
