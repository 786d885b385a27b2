/*
 * Opens the product detail screen for the tapped row of a ProductListPage, putting the item's
 * product id under the "data" extra. The row position indexes the page's items list directly, so
 * the list view and the list must stay in the same order.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.activity.ProductDetailActivity;
import com.torletia.salehelper.model.ProductListItem;

class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final ProductListPage page;

    ProductItemClickListener(ProductListPage productListPage)
    {
        page = productListPage;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long itemId)
    {
        Intent intent = new Intent(page.context, ProductDetailActivity.class);
        intent.putExtra("data", ((ProductListItem)page.items.get(position)).getProductId());
        page.context.startActivity(intent);
    }
}
