/*
 * Relays the update-description request to UpdateDescActivity: success casts the result to List
 * and passes it to onDescLoaded, and failure passes the code and message to showError.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class UpdateDescCallback implements Callback {
    UpdateDescCallback(UpdateDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.onDescLoaded((List)result);
    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.showError(code, message);
    }

    public void onDescLoaded(List descriptions) {
        this.activity.onDescLoaded(descriptions);
    }

    final UpdateDescActivity activity;
}
