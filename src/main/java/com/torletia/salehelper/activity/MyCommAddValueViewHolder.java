/*
 * Holds the title and value text views of one row for MyCommAddValueAdapter.
 */
package com.torletia.salehelper.activity;

import android.widget.TextView;

class MyCommAddValueViewHolder
{
  TextView titleView;
  TextView valueView;
  final MyCommAddValueAdapter adapter;

  MyCommAddValueViewHolder(MyCommAddValueAdapter adapter)
  {
    this.adapter = adapter;
  }
}
