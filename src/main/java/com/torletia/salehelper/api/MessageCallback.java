package com.torletia.salehelper.api;

import com.lidroid.xutils.c.b;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.h;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCallback extends d {
    final MmsApi api;
    private final Callback callback;

    MessageCallback(MmsApi api, Callback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void a(b error, String message) {
        this.api.reportRequestError(this.callback, error);
    }

    @Override
    public void a(h response) {
        try {
            JSONObject json = new JSONObject((String) response.a);
            String resultCode = json.getString("resultCode");
            String failDesc = json.getString("failDesc");
            if ("0".equals(resultCode)) {
                this.callback.onSuccess(failDesc);
                return;
            }
            this.api.reportErrorMessage(this.callback, json.optString("failCode"), json.optString("failDesc"));
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
