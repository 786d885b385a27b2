/*
 * Handles the recommend button of one product row. Visitors get the login prompt, and signed-in
 * users get ProductListPage's recommend dialog for that product's effect flag and id.
 */
package com.torletia.salehelper.home2;

import android.view.View;

import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.PhoneValidator;
import com.torletia.salehelper.model.ProductListItem;

class ItemClickListener implements View.OnClickListener{
    final ItemListAdapter adapter;
    private final int position;

    ItemClickListener(ItemListAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppConstants.isVisitor) {
            PhoneValidator.showLoginPrompt(this.adapter.owner.context);
        }else{
            // The position captured when the row was bound is used to read items at click time.
            adapter.owner.showRecommendDialog(((ProductListItem)adapter.owner.items.get(position)).getEffectFlag(), ((ProductListItem)adapter.owner.items.get(position)).getProductId(), this.position);
        }
    }
}
