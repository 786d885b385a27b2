/*
 * Dialog button handler that closes the dialog and then finishes SplashActivity, ending the splash
 * screen.
 */
package com.torletia.salehelper.activity;

import android.content.DialogInterface;

class SplashExitListener
    implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
    }

    final SplashActivity activity;

    SplashExitListener(SplashActivity activity)
    {
        this.activity = activity;
    }
}
