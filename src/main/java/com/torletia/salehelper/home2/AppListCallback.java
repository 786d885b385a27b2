/*
 * Hands the result of the recommended-products request back to AppListPage: failures go to
 * showError, and successes are appended through showItems.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class AppListCallback implements Callback
{

    final AppListPage page;

    AppListCallback(AppListPage appListPage)
    {
        page = appListPage;
    }

    @Override
    public void onFailure(String errCode, String message)
    {
        page.showError(errCode, message);
    }

    @Override
    public void onSuccess(Object obj)
    {
        // The response object must be a List; anything else fails the cast here.
        deliver((List)obj);
    }

    public void deliver(List list)
    {
        page.showItems(list);
    }
}
