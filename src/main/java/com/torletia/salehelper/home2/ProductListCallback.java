/*
 * Returns the result of the recommend-list request to ProductListPage. Failures go to showError
 * with their code and message, and a successful result is cast to a List and passed to showItems.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class ProductListCallback implements Callback
{

    final ProductListPage page;

    ProductListCallback(ProductListPage productListPage)
    {
        page = productListPage;
    }

    @Override
    public void onFailure(String errCode, String message)
    {
        page.showError(errCode, message);
    }

    @Override
    public void onSuccess(Object obj)
    {
        deliver((List)obj);
    }

    public void deliver(List items)
    {
        page.showItems(items);
    }
}
