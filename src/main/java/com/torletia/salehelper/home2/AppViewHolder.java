/*
 * Caches the child views of one AppListAdapter row, so recycled rows are rebound without repeated
 * lookups.
 */
package com.torletia.salehelper.home2;

import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder
{

    TextView title;
    ImageView icon;
    TextView subtitle;
    TextView installButton;
    final AppListAdapter adapter;

    AppViewHolder(AppListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
