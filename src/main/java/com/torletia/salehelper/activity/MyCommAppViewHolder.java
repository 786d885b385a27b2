package com.torletia.salehelper.activity;

import android.widget.TextView;

/**
 * Holds the count, period, sent and value text views of one row for MyCommAppAdapter.
 */
class MyCommAppViewHolder
{
  TextView countView;
  TextView periodView;
  TextView sentView;
  TextView valueView;
  final MyCommAppAdapter adapter;

  MyCommAppViewHolder(MyCommAppAdapter adapter)
  {
    this.adapter = adapter;
  }
}
