/*
 * Caches a row's label TextView together with the VersionDescAdapter passed in.
 */
package com.torletia.salehelper.activity;

import android.widget.TextView;

/**
 * Holds a row's label view and is stored as that row's tag.
 */
class VersionDescViewHolder {
    VersionDescViewHolder(VersionDescAdapter adapter) {
        this.adapter = adapter;
    }

    final VersionDescAdapter adapter;
    TextView label;
}
