/*
 * Parses the JSON reply of an auth-code request and reports the outcome to a Callback. A
 * resultCode of "0" yields a VerifyCodeResult, and any other code is forwarded as an error message
 * through MmsApi. An unparsable body or a missing resultCode is reported as server busy.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.VerifyCodeResult;

import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;

    AuthCodeCallback(MmsApi api, Callback callback) {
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
                VerifyCodeResult ret = new VerifyCodeResult();
                // optString fills an empty string for a missing authCode or authCodeSerial, so a
                // partial success reply is still delivered rather than failing.
                ret.setAuthCode(json.optString("authCode"));
                ret.setAuthCodeSerial(json.optString("authCodeSerial"));
                this.callback.onSuccess(ret);
                return;
            }
            this.api.reportErrorMessage(this.callback, json.optString("failCode"), json.optString("failDesc"));
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
