/*
 * Holds the child views of one system message row so the adapter can rebind a recycled row without
 * looking them up again.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.widget.TextView;

class SystemMessageViewHolder
{

    SystemMessageViewHolder(SystemMessageAdapter adapter)
    {
        this.adapter = adapter;
    }

    View badgeView;
    View container;
    TextView summaryView;
    TextView titleView;
    final SystemMessageAdapter adapter;
}
