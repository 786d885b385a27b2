package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

 /**
  * Repeats getBankCities with the context and callback captured from the failed request once
  * confirmed.
  */
 class CityListRetry2 implements OnReloginListener {

    final CityListCallback2 owner;
    private final Context context;
    private final Callback callback;

     CityListRetry2(CityListCallback2 self, Context context, Callback callback) {
        this.owner = self;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getBankCities(context, callback);
    }
}
