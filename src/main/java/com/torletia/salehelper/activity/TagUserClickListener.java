package com.torletia.salehelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.model.PhoneTagInfo;

class TagUserClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    TagUserClickListener(TagUsersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Opens recommendations for the tapped user's phone number, passed as "data" with "smart"
        // set to 2. position must be within users.
        Intent intent = new Intent(activity, SmartRecommendActivity.class);
        intent.putExtra("data", ((PhoneTagInfo)activity.users.get(position)).phoneNumber);
        intent.putExtra("smart", 2);
        activity.startActivity(intent);
    }

    final TagUsersActivity activity;
}
