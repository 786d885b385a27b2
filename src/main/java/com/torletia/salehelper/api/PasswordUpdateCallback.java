/*
 * Reports the outcome of a password change. A resultCode of "0" calls back with an empty string.
 * Any other code goes to handleLoginFailure with a PasswordUpdateRetry carrying both passwords. A
 * network error goes to reportRequestError, and a JSON error to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordUpdateCallback extends RequestCallBack<String> {
    /**
     * Package-visible so PasswordUpdateRetry can call updatePassword on it.
     */
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    private final String oldPass;
    private final String newPass;

    PasswordUpdateCallback(MmsApi api, Callback callback, Context context, String oldPass, String newPass) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.oldPass = oldPass;
        this.newPass = newPass;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        this.api.reportRequestError(this.callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            JSONObject json = new JSONObject(response.result);
            if ("0".equals(json.getString("resultCode"))) {
                this.callback.onSuccess("");
            } else {
                // The retry gets the same context, passwords and callback, so a replayed update
                // reports to the original caller.
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new PasswordUpdateRetry(this, this.context, this.oldPass, this.newPass, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
