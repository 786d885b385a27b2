/*
 * Dialog button handler that restarts the splash screen's network and login check, then closes the
 * dialog.
 */
package com.torletia.salehelper.activity;

import android.content.DialogInterface;

class SplashRetryListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.checkNetworkAndLogin();
        dialog.dismiss();
    }

    final SplashActivity activity;

    SplashRetryListener(SplashActivity activity)
    {
        this.activity = activity;
    }
}
