/*
 * Holds the child views of one product list row. ProductsAdapter finds each view once, stores the
 * holder as the row's tag, and reuses it when the row is recycled.
 */
package com.torletia.salehelper.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder {

    final ProductsActivity activity;
    ImageView icon;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    RelativeLayout imageRow;
    TextView title;
    TextView price;
    RelativeLayout countLayout;
    TextView sizeText;
    LinearLayout countRow;
    TextView countText;

    ProductViewHolder(ProductsActivity activity) {
        this.activity = activity;
    }
}
