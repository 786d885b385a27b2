/*
 * Reports the outcome of a request whose reply carries only a result code and a text. On
 * resultCode "0" the failDesc text itself is the success value; otherwise the fail code and text
 * are passed to MmsApi as an error.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;

    MessageCallback(MmsApi api, Callback callback) {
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
            String resultCode = json.getString("resultCode");
            // Read with getString before the code check, so a reply without failDesc is reported
            // as server busy even when resultCode is "0".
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
