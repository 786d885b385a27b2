package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnConfirmListener;

class CityListRetry implements OnConfirmListener {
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
    public void onConfirm() {
        this.owner.api.getCities(this.context, this.provinceId, this.callback);
    }
}
