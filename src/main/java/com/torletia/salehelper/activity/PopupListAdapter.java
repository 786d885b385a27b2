package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.AliasItem;

/**
 * Shows activity.spinnerItems live, so its rows follow any change to that list. Mode 0 picks a
 * province; any other mode picks an organization.
 */
class PopupListAdapter extends BaseAdapter
{

    public PopupListAdapter(RegistActivity registactivity, PopupWindow popupwindow, int i)
    {
        activity = registactivity;
        mode = i;
        popup = popupwindow;
    }

    @Override
    public int getCount()
    {
        return activity.spinnerItems.size();
    }

    @Override
    public Object getItem(int i)
    {
        return activity.spinnerItems.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused, but its click listener is replaced on every bind so a tap
        // matches the row's current position. Every item must be an AliasItem.
        View view1 = view;
        if(view1 == null)
            view1 = View.inflate(activity.context, R.layout.item_reg, null);
        ((TextView)view1.findViewById(R.id.tv_bank_name)).setText(((AliasItem)activity.spinnerItems.get(position)).getName());
        view1.setOnClickListener(new PopupItemClickListener(this, position));
        return view1;
    }

    final RegistActivity activity;
    int mode;
    PopupWindow popup;
}
