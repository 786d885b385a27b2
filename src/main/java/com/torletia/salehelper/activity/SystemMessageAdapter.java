package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.MessageEntry;

class SystemMessageAdapter extends BaseAdapter
{

    SystemMessageAdapter(SystemMessageActivity activity)
    {
        this.activity = activity;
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
            view = View.inflate(activity, R.layout.item_sysmsg, null);
            systemmessageviewholder.container = view.findViewById(R.id.v_pic);
            systemmessageviewholder.titleView = (TextView)view.findViewById(R.id.tv_title);
            systemmessageviewholder.summaryView = (TextView)view.findViewById(R.id.tv_content);
            systemmessageviewholder.badgeView = view.findViewById(R.id.v_flag_read);
            view.setTag(systemmessageviewholder);
        }
        // Reload the image only when the row now shows a different one
        if(!((MessageEntry)activity.messages.get(i)).imageUrl.equals(view.getTag(R.id.tag_reload)))
        {
            // The URL is stored on the row, so a recycled row showing the same image skips
            // reloading. imageUrl must be non-null, since equals is called on it.
            view.setTag(R.id.tag_reload, ((MessageEntry)activity.messages.get(i)).imageUrl);
            // The placeholder is set before display, so it shows while the image loads.
            activity.bitmapUtils.configDefaultLoadFailedImage(R.drawable.sysmsgfail);
            activity.bitmapUtils.display(systemmessageviewholder.container, ((MessageEntry)activity.messages.get(i)).imageUrl);
        }
        systemmessageviewholder.titleView.setText(((MessageEntry)activity.messages.get(i)).title);
        systemmessageviewholder.summaryView.setText(((MessageEntry)activity.messages.get(i)).content);
        // "0" shows the badge (VISIBLE) and "1" hides it (GONE). Any other value leaves the badge
        // as the recycled row had it.
        if("0".equals(((MessageEntry)activity.messages.get(i)).readFlag))
            systemmessageviewholder.badgeView.setVisibility(View.VISIBLE);
        else
        if("1".equals(((MessageEntry)activity.messages.get(i)).readFlag))
            systemmessageviewholder.badgeView.setVisibility(View.GONE);
        return view;
    }

    final SystemMessageActivity activity;
}
