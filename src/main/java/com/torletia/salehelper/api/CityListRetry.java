/*
 * Reissues a city-list request after a relogin, reusing the context, province id and callback
 * captured when the first reply failed. It reaches MmsApi through the owning CityListCallback.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class CityListRetry implements OnReloginListener {
    final CityListCallback owner;
    private final Callback callback;
    private final Context context;
    private final String provinceId;

    CityListRetry(CityListCallback owner, Context context, String provinceId, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.provinceId = provinceId;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.getCities(this.context, this.provinceId, this.callback);
    }
}
