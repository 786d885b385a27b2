/*
 * Forwards the favourites request to FavActivity: a successful result is cast to List and passed
 * to onDataLoaded, and a failure hands its code and message to showError unchanged.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class FavListCallback implements Callback {
    FavListCallback(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.onFavListLoaded((List)result);
    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.showError(code, message);
    }

    public void onFavListLoaded(List items) {
        this.activity.onDataLoaded(items);
    }

    final FavActivity activity;
}
