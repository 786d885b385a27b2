package com.torletia.salehelper.activity;

import android.widget.TextView;

class MyCommAppViewHolder
{
  TextView dateView;
  TextView nameView;
  TextView statusView;
  TextView valueView;
  final MyCommAppAdapter adapter;

  MyCommAppViewHolder(MyCommAppAdapter adapter)
  {
    this.adapter = adapter;
  }
}
