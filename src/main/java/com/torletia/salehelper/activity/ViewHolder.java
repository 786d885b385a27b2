package com.torletia.salehelper.activity;

import android.widget.TextView;

/**
 * Holds a row's label view and is stored as that row's tag.
 */
class ViewHolder {
    ViewHolder(VersionDescAdapter adapter) {
        this.parent = adapter;
    }

    final VersionDescAdapter parent;
    TextView label;
}
