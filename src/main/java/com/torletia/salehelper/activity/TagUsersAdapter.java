package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.PhoneTagInfo;
import com.torletia.salehelper.dialog.InputValidator;

/**
 * Reads activity.users live. Each row shows the phone number, the label and the quota.
 */
class TagUsersAdapter extends BaseAdapter
{

    TagUsersAdapter(TagUsersActivity taguseractivity)
    {
        activity = taguseractivity;
    }

    @Override
    public int getCount()
    {
        return activity.users.size();
    }

    @Override
    public Object getItem(int i)
    {
        return activity.users.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        TagUserViewHolder taguserviewholder;
        // Rows are never recycled; a new view is inflated every time
        if(0 != 0)
        {
            taguserviewholder = (TagUserViewHolder)view.getTag();
        } else
        {
            taguserviewholder = new TagUserViewHolder(this);
            view = View.inflate(activity, R.layout.item_flag, null);
            taguserviewholder.subtitleView = (TextView)view.findViewById(R.id.tv_flags);
            taguserviewholder.nameView = (TextView)view.findViewById(R.id.tv_flag_phone);
            taguserviewholder.quotaView = (TextView)view.findViewById(R.id.tv_flag_desc);
            view.setTag(taguserviewholder);
        }
        taguserviewholder.nameView.setText(((PhoneTagInfo)activity.users.get(i)).phoneNumber);
        taguserviewholder.subtitleView.setText(((PhoneTagInfo)activity.users.get(i)).tagNames);
        // A blank quota gets a fixed placeholder text.
        if(InputValidator.isNotBlankString(((PhoneTagInfo)activity.users.get(i)).quota))
        {
            // A quota containing "null" anywhere, such as "null" or "20null", gets a separate
            // fixed text. Any other quota is shown trimmed.
            if(((PhoneTagInfo)activity.users.get(i)).quota.trim().contains("null"))
                taguserviewholder.quotaView.setText("\u5DF2\u8D85\u5957");
            else
                taguserviewholder.quotaView.setText(((PhoneTagInfo)activity.users.get(i)).quota.trim());
        } else
        {
            taguserviewholder.quotaView.setText("\u6682\u65E0\u6570\u636E");
        }
        return view;
    }

    final TagUsersActivity activity;
}
