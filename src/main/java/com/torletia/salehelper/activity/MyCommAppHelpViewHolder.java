package com.torletia.salehelper.activity;

import android.widget.TextView;

/**
 * Holds the title and value text views of one row for MyCommAppHelpAdapter.
 */
class MyCommAppHelpViewHolder
{
  TextView titleView;
  TextView valueView;
  final MyCommAppHelpAdapter adapter;

  MyCommAppHelpViewHolder(MyCommAppHelpAdapter adapter)
  {
    this.adapter = adapter;
  }
}
