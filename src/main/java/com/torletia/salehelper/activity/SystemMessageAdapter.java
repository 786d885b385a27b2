/*
 * Renders SystemMessageActivity's messages as rows with an image, title, summary and unread badge.
 * A SystemMessageViewHolder stored as the view's tag keeps the looked-up child views, so recycled
 * rows skip findViewById. Images load through the activity's bitmapUtils. The last URL shown is
 * kept under the tag_reload key, so a recycled row that shows the same image is not loaded again.
 */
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
    public Object getItem(int position)
    {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        SystemMessageViewHolder viewHolder;
        if(view != null)
        {
            viewHolder = (SystemMessageViewHolder)view.getTag();
        } else
        {
            viewHolder = new SystemMessageViewHolder(this);
            view = View.inflate(activity, R.layout.item_sysmsg, null);
            viewHolder.container = view.findViewById(R.id.v_pic);
            viewHolder.titleView = (TextView)view.findViewById(R.id.tv_title);
            viewHolder.summaryView = (TextView)view.findViewById(R.id.tv_content);
            viewHolder.badgeView = view.findViewById(R.id.v_flag_read);
            view.setTag(viewHolder);
        }
        // Reload the image only when the row now shows a different one
        if(!((MessageEntry)activity.messages.get(position)).imageUrl.equals(view.getTag(R.id.tag_reload)))
        {
            view.setTag(R.id.tag_reload, ((MessageEntry)activity.messages.get(position)).imageUrl);
            // The failure image is configured before each display call.
            activity.bitmapUtils.configDefaultLoadFailedImage(R.drawable.sysmsgfail);
            activity.bitmapUtils.display(viewHolder.container, ((MessageEntry)activity.messages.get(position)).imageUrl);
        }
        viewHolder.titleView.setText(((MessageEntry)activity.messages.get(position)).title);
        viewHolder.summaryView.setText(((MessageEntry)activity.messages.get(position)).content);
        // Only "0" shows the badge and only "1" hides it. Any other readFlag leaves the visibility
        // that a recycled row already had.
        if("0".equals(((MessageEntry)activity.messages.get(position)).readFlag))
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        else
        if("1".equals(((MessageEntry)activity.messages.get(position)).readFlag))
            viewHolder.badgeView.setVisibility(View.GONE);
        return view;
    }

    final SystemMessageActivity activity;
}
