package com.torletia.salehelper.api;

import com.lidroid.xutils.c.b;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.h;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only checks resultCode. There is no payload, no Context and no retry path.
 */
class SimpleResultCallback extends d {
    final MmsApi dispatcher;
    private final Callback callback;
    SimpleResultCallback(MmsApi dispatcher, Callback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void a(b error, String arg1) {
        MmsApi.reportRequestError(dispatcher, callback, error);
    }

    @Override
    public void a(h arg0) {
        try {
            JSONObject jo = new JSONObject((String) arg0.a);
            String success = jo.getString("resultCode");
            if ("0".equals(success)) {
                // Success carries an empty string rather than parsed data.
                callback.onSuccess("");
            } else {
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                // Failures go to reportErrorMessage, not handleLoginFailure, so no retry listener
                // is offered.
                MmsApi.reportErrorMessage(dispatcher, callback, code, message);
            }
        } catch (JSONException e) {
            MmsApi.reportServerBusy(dispatcher, callback);
        }
    }

}
