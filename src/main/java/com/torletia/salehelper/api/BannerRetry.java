/*
 * Stores what one banner request needs to be sent again. onRelogin goes through the original
 * callback's dispatcher and delivers to the same caller Callback.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * After the re-login this re-issues getActivityInfo with the same context and callback.
 */
class BannerRetry implements OnReloginListener {
    /**
     * Read only for its dispatcher field.
     */
    final BannerCallback bannerCallback;
    private final Context context;
    private final Callback callback;
    BannerRetry(BannerCallback bannerCallback, Context context, Callback callback) {
        this.bannerCallback = bannerCallback;
        this.context = context;
        this.callback = callback;
    }
    
    @Override
    public void onRelogin() {
        bannerCallback.dispatcher.getActivityInfo(context, callback);
    }

}
