package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class AppUpdateRetry
        implements OnReloginListener {
    AppUpdateRetry(AppUpdateHandler parent, Context context, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // After the re-login this repeats the province version request with the original context and callback.
        parent.owner.getProvinceVersion(context, callback);
    }

    final AppUpdateHandler parent;
    private final Context context;
    private final Callback callback;
}
