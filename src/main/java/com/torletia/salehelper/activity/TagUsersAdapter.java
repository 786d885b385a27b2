/*
 * Shows TagUsersActivity's users as rows of phone number, tag names and quota. Each call builds a
 * fresh row and a fresh TagUserViewHolder, so the holder stored in the tag is never read back. The
 * quota text depends on whether the stored value is blank, contains "null", or is a plain value.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.PhoneTagInfo;
import com.torletia.salehelper.dialog.InputValidator;

class TagUsersAdapter extends BaseAdapter
{

    TagUsersAdapter(TagUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.users.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.users.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        TagUserViewHolder viewHolder;
        // Rows are never recycled; a new view is inflated every time
        if(0 != 0)
        {
            viewHolder = (TagUserViewHolder)view.getTag();
        } else
        {
            viewHolder = new TagUserViewHolder(this);
            view = View.inflate(activity, R.layout.item_flag, null);
            viewHolder.subtitleView = (TextView)view.findViewById(R.id.tv_flags);
            viewHolder.nameView = (TextView)view.findViewById(R.id.tv_flag_phone);
            viewHolder.quotaView = (TextView)view.findViewById(R.id.tv_flag_desc);
            view.setTag(viewHolder);
        }
        // position must be within users, and the entry is fetched from the list again for each
        // field.
        viewHolder.nameView.setText(((PhoneTagInfo)activity.users.get(position)).phoneNumber);
        viewHolder.subtitleView.setText(((PhoneTagInfo)activity.users.get(position)).tagNames);
        // A blank quota shows a fixed placeholder text. A non-blank quota is trimmed before it is
        // checked and shown.
        if(InputValidator.isNotBlankString(((PhoneTagInfo)activity.users.get(position)).quota))
        {
            // Any quota that contains the text "null", such as " null " after trimming, shows a
            // fixed text instead of the value.
            if(((PhoneTagInfo)activity.users.get(position)).quota.trim().contains("null"))
                viewHolder.quotaView.setText("\u5DF2\u8D85\u5957");
            else
                viewHolder.quotaView.setText(((PhoneTagInfo)activity.users.get(position)).quota.trim());
        } else
        {
            viewHolder.quotaView.setText("\u6682\u65E0\u6570\u636E");
        }
        return view;
    }

    final TagUsersActivity activity;
}
