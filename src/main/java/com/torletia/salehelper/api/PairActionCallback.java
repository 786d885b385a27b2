package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.c.b;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.h;

import org.json.JSONException;
import org.json.JSONObject;

class PairActionCallback extends d {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    private final String firstArg;
    private final String secondArg;

    PairActionCallback(MmsApi api, Callback callback, Context context, String firstArg, String secondArg) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void a(b error, String message) {
        this.api.reportRequestError(this.callback, error);
    }

    @Override
    public void a(h response) {
        try {
            JSONObject json = new JSONObject((String) response.a);
            if ("0".equals(json.getString("resultCode"))) {
                this.callback.onSuccess("");
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new PairActionRetry(this, this.context, this.firstArg, this.secondArg, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
