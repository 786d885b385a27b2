/*
 * Supplies one row per entry of UpdateDescActivity's descriptions list. Each row is inflated from
 * item_update and gets a fresh VersionDescViewHolder stored as its tag. The row's label is fixed
 * text around the entry's versionName.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.ApkVersion;

class VersionDescAdapter extends BaseAdapter {
    VersionDescAdapter(UpdateDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.descriptions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.descriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VersionDescViewHolder holder;
        // Views are never recycled; a new row is inflated every time
        if(false) {
            holder = (VersionDescViewHolder)convertView.getTag();
        } else {
            holder = new VersionDescViewHolder(this);
            convertView = View.inflate(this.activity, R.layout.item_update, null);
            holder.label = (TextView)convertView.findViewById(R.id.tv_updates_num);
            convertView.setTag(holder);
        }

        // The cast assumes every element of descriptions is an ApkVersion; any other type throws
        // ClassCastException here.
        holder.label.setText("\u7248\u672c" + ((ApkVersion)this.activity.descriptions.get(position)).versionName + "\u66f4\u65b0\u8bf4\u660e");
        return convertView;
    }

    final UpdateDescActivity activity;
}
