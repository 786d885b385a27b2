/*
 * Handles replies that carry only a result. "0" calls the caller's Callback with an empty string,
 * anything else reports the fail code and description through reportErrorMessage, and a JSON error
 * reports the server as busy. Unlike the other callbacks, a failure here is not sent to
 * handleLoginFailure and builds no retry.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleResultCallback extends RequestCallBack<String> {
    final MmsApi dispatcher;
    private final Callback callback;
    SimpleResultCallback(MmsApi dispatcher, Callback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /**
     * Only the exception is reported; the msg text is dropped.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        dispatcher.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            String resultCode = jo.getString("resultCode");
            if ("0".equals(resultCode)) {
                // The empty string is the only payload; nothing in the reply beyond resultCode is
                // read.
                callback.onSuccess("");
            } else {
                // optString gives "" when either key is missing.
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.reportErrorMessage(callback, code, message);
            }
        } catch (JSONException e) {
            dispatcher.reportServerBusy(callback);
        }
    }

}
