package com.torletia.salehelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.model.PhoneTagInfo;

class TagUserClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    TagUserClickListener(TagUsersActivity taguseractivity)
    {
        activity = taguseractivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Opens recommendations for the tapped user's phone number, passed as "data" with "smart"
        // set to 2. i must be within users.
        Intent intent = new Intent(activity, SmartRecommendActivity.class);
        intent.putExtra("data", ((PhoneTagInfo)activity.users.get(i)).phoneNumber);
        intent.putExtra("smart", 2);
        activity.startActivity(intent);
    }

    final TagUsersActivity activity;
}
