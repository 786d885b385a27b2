package com.torletia.salehelper.activity;

import android.widget.TextView;

/**
 * Its fields are filled only by TagUsersAdapter.getView.
 */
class TagUserViewHolder
{

    TagUserViewHolder(TagUsersAdapter taguserssadapter)
    {
        adapter = taguserssadapter;
    }

    TextView nameView;
    TextView quotaView;
    TextView subtitleView;
    final TagUsersAdapter adapter;
}
