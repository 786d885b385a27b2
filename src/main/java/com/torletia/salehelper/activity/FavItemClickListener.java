package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.model.ProductListItem;

class FavItemClickListener implements AdapterView.OnItemClickListener {
    FavItemClickListener(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The selection and position are recorded before dispatch, so they are set even for
        // unknown types.
        String type = ((ProductListItem)this.activity.items.get(position)).getType();
        this.activity.selectedItem = (ProductListItem)this.activity.items.get(position);
        this.activity.position = position;
        // Type "1" opens app details and "0" opens product details. Other types do nothing more.
        if("1".equals(type)) {
            this.activity.openAppDetail(((ProductListItem)this.activity.items.get(position)).getProductId());
        } else if("0".equals(type)) {
            this.activity.openProductDetail(((ProductListItem)this.activity.items.get(position)).getProductId());
        }

    }

    final FavActivity activity;
}
