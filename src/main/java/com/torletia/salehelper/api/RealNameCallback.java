/*
 * Extracts the realName string from a reply and passes it to the Callback when resultCode is "0".
 * Any other code is forwarded as an error message through MmsApi, and transport errors or
 * unparsable replies use MmsApi's request-error and server-busy reporting.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;

    RealNameCallback(MmsApi api, Callback callback) {
        this.api = api;
        this.callback = callback;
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
                // getString throws when realName is absent, so a success reply without it is
                // reported as server busy.
                String realName = json.getString("realName");
                this.callback.onSuccess(realName);
                return;
            }
            this.api.reportErrorMessage(this.callback, json.optString("failCode"), json.optString("failDesc"));
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
