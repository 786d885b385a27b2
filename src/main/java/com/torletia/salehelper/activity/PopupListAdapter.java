/*
 * Backs the registration popup list with the activity's shared spinnerItems. It shows each item's
 * name and attaches a PopupItemClickListener that carries the popup and mode. Mode 0 makes a tap
 * fill the province, and other values fill the city.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.AliasItem;

class PopupListAdapter extends BaseAdapter
{

    public PopupListAdapter(RegistActivity activity, PopupWindow popup, int mode)
    {
        this.activity = activity;
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public int getCount()
    {
        return activity.spinnerItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.spinnerItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A recycled row keeps its old view, but the text and click listener are set again for
        // each position, so the row never acts for a previous item.
        View view = convertView;
        if(view == null)
            view = View.inflate(activity.context, R.layout.item_reg, null);
        ((TextView)view.findViewById(R.id.tv_bank_name)).setText(((AliasItem)activity.spinnerItems.get(position)).getName());
        view.setOnClickListener(new PopupItemClickListener(this, position));
        return view;
    }

    final RegistActivity activity;
    int mode;
    PopupWindow popup;
}
