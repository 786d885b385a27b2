/*
 * Holds the three text views of one tagged-user row, filled in by TagUsersAdapter.
 */
package com.torletia.salehelper.activity;

import android.widget.TextView;

class TagUserViewHolder
{

    TagUserViewHolder(TagUsersAdapter adapter)
    {
        this.adapter = adapter;
    }

    TextView nameView;
    TextView quotaView;
    TextView subtitleView;
    final TagUsersAdapter adapter;
}
