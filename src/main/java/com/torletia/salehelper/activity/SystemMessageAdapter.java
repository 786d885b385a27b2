package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.model.MessageEntry;

class SystemMessageAdapter extends BaseAdapter
{

    SystemMessageAdapter(SystemMessageActivity systemmessageactivity)
    {
        activity = systemmessageactivity;
    }

    @Override
    public int getCount()
    {
        return activity.messages.size();
    }

    @Override
    public Object getItem(int i)
    {
        return activity.messages.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Each inflated row keeps its holder in its tag, so findViewById runs once per row.
        SystemMessageViewHolder systemmessageviewholder;
        if(view != null)
        {
            systemmessageviewholder = (SystemMessageViewHolder)view.getTag();
        } else
        {
            systemmessageviewholder = new SystemMessageViewHolder(this);
            view = View.inflate(activity, 0x7f03006e, null);
            systemmessageviewholder.container = view.findViewById(0x7f080105);
            systemmessageviewholder.titleView = (TextView)view.findViewById(0x7f08007e);
            systemmessageviewholder.summaryView = (TextView)view.findViewById(0x7f080040);
            systemmessageviewholder.badgeView = view.findViewById(0x7f08021e);
            view.setTag(systemmessageviewholder);
        }
        // Reload the image only when the row now shows a different one
        if(!((MessageEntry)activity.messages.get(i)).imageUrl.equals(view.getTag(0x7f080000)))
        {
            // The URL is stored on the row, so a recycled row showing the same image skips
            // reloading. imageUrl must be non-null, since equals is called on it.
            view.setTag(0x7f080000, ((MessageEntry)activity.messages.get(i)).imageUrl);
            // The placeholder is set before display, so it shows while the image loads.
            activity.bitmapUtils.configDefaultLoadFailedImage(0x7f0200fd);
            activity.bitmapUtils.display(systemmessageviewholder.container, ((MessageEntry)activity.messages.get(i)).imageUrl);
        }
        systemmessageviewholder.titleView.setText(((MessageEntry)activity.messages.get(i)).title);
        systemmessageviewholder.summaryView.setText(((MessageEntry)activity.messages.get(i)).content);
        // "0" shows the badge (VISIBLE) and "1" hides it (GONE). Any other value leaves the badge
        // as the recycled row had it.
        if("0".equals(((MessageEntry)activity.messages.get(i)).readFlag))
            systemmessageviewholder.badgeView.setVisibility(0);
        else
        if("1".equals(((MessageEntry)activity.messages.get(i)).readFlag))
            systemmessageviewholder.badgeView.setVisibility(8);
        return view;
    }

    final SystemMessageActivity activity;
}
