/*
 * Handles the reply to an updateUserInfo request: transport errors go to reportRequestError,
 * resultCode "0" reports success with an empty string because there is no data to return, other
 * codes go to handleLoginFailure with a retry carrying all five profile values, and unreadable
 * JSON goes to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoUpdateCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    /**
     * The five profile values are kept only so the retry can resend the same update.
     */
    private final String address;
    private final String bcpImgUrl;
    private final String phone;
    private final String userName;
    private final String remark;

    /**
     * Parameters come in the order bcpImgUrl, userName, remark, phone, address, which differs from
     * the field order; the retry and updateUserInfo follow the parameter order.
     */
    UserInfoUpdateCallback(MmsApi api, Callback callback, Context context, String bcpImgUrl, String userName, String remark, String phone, String address) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.bcpImgUrl = bcpImgUrl;
        this.userName = userName;
        this.remark = remark;
        this.phone = phone;
        this.address = address;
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
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new UserInfoUpdateRetry(this, this.context, this.bcpImgUrl, this.userName, this.remark, this.phone, this.address, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
