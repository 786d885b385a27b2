/*
 * Handles the splash screen's automatic login result. A failure retries once with the visitor
 * account, overwriting activity.userName and password before calling autoLogin again.
 * LoginActivity opens only if that visitor attempt also fails. A success saves the alias and opens
 * MainActivity.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import com.torletia.salehelper.log.LogUtil;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;

class SplashLoginCallback
    implements Callback
{

    @Override
    public void onFailure(String errorCode, String errorMessage)
    {
        // The failure is logged under the SplashActivity tag before either branch runs.
        LogUtil.debug("SplashActivity", errorMessage);
        // Fall back to the visitor account once before asking for a login
        if("appvistor_qnw".equals(activity.userName))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            // This launch passes false, unlike the launches on the success path.
            activity.launchActivity(intent, false);
            return;
        } else
        {
            activity.userName = "appvistor_qnw";
            activity.password = "appvistor_qnw";
            // Because userName now equals the visitor name, a second failure takes the first
            // branch, so the fallback runs at most once per start.
            activity.autoLogin();
            return;
        }
    }

    public void navigateNext(String message)
    {
        // The alias is saved before any launch. The visitor always passes true; other users pass
        // AppConstants.isVisitor.
        activity.saveAlias();
        if("appvistor_qnw".equals(activity.userName))
        {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.launchActivity(intent, true);
            return;
        } else
        {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.launchActivity(intent, AppConstants.isVisitor);
            return;
        }
    }

    @Override
    public void onSuccess(Object result)
    {
        // The success result must be a String.
        navigateNext((String)result);
    }

    final SplashActivity activity;

    SplashLoginCallback(SplashActivity activity)
    {
        this.activity = activity;
    }
}
