package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.DataCallback;
import com.torletia.salehelper.model.AppMessage;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.Utils;

class SplashLocationCallback
    implements DataCallback
{

    @Override
    public void onResult(AppMessage message)
    {
        // A null message or an empty value sends the user to the login screen.
        if(message == null || !Utils.isNotEmpty(message.province))
        {
            activity.launchActivity(new Intent(activity, LoginActivity.class), true);
            return;
        } else
        {
            // pushAlias comes from the province code lookup. An empty result also leads to login,
            // so autoLogin runs only with a non-empty alias.
            activity.pushAlias = ProvinceCodes.findProvinceCode(message.province);
            if(Utils.isNotEmpty(activity.pushAlias))
                activity.autoLogin();
            else
                activity.launchActivity(new Intent(activity, LoginActivity.class), true);
            return;
        }
    }

    final SplashActivity activity;

    SplashLocationCallback(SplashActivity activity)
    {
        this.activity = activity;
    }
}
