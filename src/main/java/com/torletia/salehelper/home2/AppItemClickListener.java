/*
 * Opens the app detail screen for a tapped row of an AppListPage list, passing the tapped item's
 * id under the "data" extra. It reads the page's shared items list and context.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.activity.AppDetailActivity;
import com.torletia.salehelper.model.AppItem;

class AppItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final AppListPage page;

    AppItemClickListener(AppListPage appListPage)
    {
        page = appListPage;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long itemId)
    {
        Intent intent = new Intent(page.context, AppDetailActivity.class);
        // The position indexes page.items directly, so the row order in the list view must match
        // the order of that list.
        intent.putExtra("data", ((AppItem)page.items.get(position)).getId());
        page.context.startActivity(intent);
    }
}
