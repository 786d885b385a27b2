/*
 * Builds a UserInfo from a profile reply and delivers it to the Callback. It copies employee
 * number, phone number, location, image URL, real name and signature, all through getString, so
 * any missing field is reported as server busy.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;

    UserInfoCallback(MmsApi api, Callback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // Unlike the other callbacks, transport errors do not go through
        // MmsApi.reportRequestError; the Callback gets a fixed code and message string directly.
        this.callback.onFailure("0010001", "亲，网络不给力啊，请重试…");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            JSONObject json = new JSONObject(response.result);
            if ("0".equals(json.getString("resultCode"))) {
                UserInfo userInfo = new UserInfo();
                userInfo.setEmpNo(json.getString("empNo"));
                userInfo.setPhoneNum(json.getString("phoneNum"));
                userInfo.setLocation(json.getString("location"));
                userInfo.setImageUrl(json.getString("imageUrl"));
                userInfo.setRealName(json.getString("realName"));
                userInfo.setSignature(json.getString("signature"));
                this.callback.onSuccess(userInfo);
                return;
            }
            // A non-zero resultCode also gets that same fixed code and message, so the server's
            // failCode and failDesc are not passed on.
            this.callback.onFailure("0010001", "亲，网络不给力啊，请重试…");
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
