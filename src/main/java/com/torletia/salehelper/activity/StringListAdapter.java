/*
 * Adapts the Test activity's list to a ListView, reading the list on every call so rows show
 * whatever ItemLoadHandler appended before it notified the view. Each row displays its entry in
 * the tv_bank_name text of an item_bank layout, and the item id is the position.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.torletia.salehelper.R;

class StringListAdapter extends BaseAdapter {
    StringListAdapter(Test activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so a new row view is inflated on every call.
        View itemView = View.inflate(this.activity, R.layout.item_bank, null);
        TextView textView = (TextView)itemView.findViewById(R.id.tv_bank_name);
        textView.setText((CharSequence)this.activity.list.get(position));
        return itemView;
    }

    final Test activity;
}
