/*
 * Timer task that, when run, puts the traveler flag into the prepared intent under "isTraveler"
 * and starts that activity from SplashActivity. It runs on the Timer's own thread, not the UI
 * thread.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;

import java.util.TimerTask;

class SplashStartTask extends TimerTask
{

    SplashStartTask(SplashActivity activity, Intent intent, boolean traveler)
    {
        this.activity = activity;
        this.intent = intent;
        this.traveler = traveler;
    }

    @Override
    public void run()
    {
        intent.putExtra("isTraveler", traveler);
        activity.startActivity(intent);
    }

    final SplashActivity activity;
    private final Intent intent;
    private final boolean traveler;
}
