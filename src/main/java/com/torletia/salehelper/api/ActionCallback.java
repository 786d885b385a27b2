package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class ActionCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    private final String fifthArg;
    private final String firstArg;
    private final String fourthArg;
    private final String secondArg;
    private final String thirdArg;

    ActionCallback(MmsApi api, Callback callback, Context context, String firstArg, String secondArg, String thirdArg, String fourthArg, String fifthArg) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        this.api.reportRequestError(this.callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            JSONObject json = new JSONObject((String) response.result);
            if ("0".equals(json.getString("resultCode"))) {
                this.callback.onSuccess("");
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new ActionRetry2(this, this.context, this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, this.fifthArg, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
