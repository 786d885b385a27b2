/*
 * Picks the splash screen's next step from a location result. When the province maps to a
 * non-empty code, that code becomes pushAlias and autoLogin runs. Otherwise LoginActivity is
 * launched.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.task.LocationCallback;
import com.torletia.salehelper.model.LocationInfo;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.Utils;

class SplashLocationCallback
    implements LocationCallback
{

    @Override
    public void onResult(LocationInfo location)
    {
        // A null message or an empty value sends the user to the login screen.
        if(location == null || !Utils.isNotEmpty(location.province))
        {
            // Both login-screen launches in this callback pass true to launchActivity.
            activity.launchActivity(new Intent(activity, LoginActivity.class), true);
            return;
        } else
        {
            // pushAlias comes from the province code lookup. An empty result also leads to login,
            // so autoLogin runs only with a non-empty alias.
            activity.pushAlias = ProvinceCodes.findProvinceCode(location.province);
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
        // The activity is the only state kept, and every branch reads or writes its fields.
        this.activity = activity;
    }
}
