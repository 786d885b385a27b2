/*
 * Sends a recommendation for one list item when its row title is tapped. It uses the page's
 * context and category and the id of the item at the position captured when the row was bound.
 */
package com.torletia.salehelper.home2;

import android.view.View;

import com.torletia.salehelper.dialog.RecommendSender;
import com.torletia.salehelper.model.AppItem;

class InstallClickListener implements android.view.View.OnClickListener
{

    final AppListAdapter adapter;
    private final int position;

    InstallClickListener(AppListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        RecommendSender.sendRecommendation(adapter.page.context, adapter.page.category, ((AppItem)adapter.page.items.get(position)).getId());
    }
}
