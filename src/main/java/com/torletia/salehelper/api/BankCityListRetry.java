/*
 * Is handed to handleLoginFailure by BankCityListCallback and reaches MmsApi in two hops,
 * owner.owner, through that callback's package-visible owner field. Besides that owner, it keeps
 * only the failed request's context and callback.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

 /**
  * Repeats getBankCities with the context and callback captured from the failed request after
  * the re-login.
  */
 class BankCityListRetry implements OnReloginListener {

    final BankCityListCallback owner;
    private final Context context;
    private final Callback callback;

     BankCityListRetry(BankCityListCallback self, Context context, Callback callback) {
        this.owner = self;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.getBankCities(context, callback);
    }
}
