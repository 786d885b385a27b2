/*
 * Parses the login reply. On resultCode "0" it builds a LoginUser from the response and publishes
 * it and the session key through AppConstants. It records whether the visitor account logged in,
 * and caches the credentials and raw reply in the app preferences before reporting success with an
 * empty string. Other codes go to reportErrorMessage, with no retry, and JSON errors to
 * reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.LoginUser;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    private final String password;
    private final String username;

    LoginResultCallback(MmsApi api, String username, String password, Context context, Callback callback) {
        this.api = api;
        this.username = username;
        this.password = password;
        this.context = context;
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
            LoginUser userInfo = new LoginUser();
            if ("0".equals(resultCode)) {
                // Every read after resultCode uses optString, so missing keys become "" and cannot
                // abort a login whose resultCode is "0".
                AppConstants.sessionKey = json.optString("sessionKey");
                userInfo.setProvinceId(json.optString("provinceId"));
                userInfo.setImageUrl(json.optString("imageUrl"));
                // The response's location key is stored as the address.
                userInfo.setAddress(json.optString("location"));
                // The login name and password come from the request, not from the response.
                userInfo.setLoginName(this.username);
                userInfo.setName(json.optString("name"));
                userInfo.setPassword(this.password);
                userInfo.setPhone(json.optString("phone"));
                userInfo.setSessionKey(json.optString("sessionKey"));
                userInfo.setSignature(json.optString("signature"));
                userInfo.setUserId(json.optString("userId"));
                userInfo.setCommissionFlag(json.optString("commissionFlag"));
                userInfo.setIsShopkeeper(json.optString("isShopkeeper"));
                userInfo.setBcpUserId(json.optString("bcpUserId"));
                userInfo.setUserType(json.optString("userType"));
                userInfo.setOrganiseName(json.optString("organiseName"));
                userInfo.setHotLine(json.optString("hotLine"));
                userInfo.setIsShowMoneyTree(json.optString("isShowMoneyTree"));
                // currentUser is replaced before the preferences are written, so it is set even if
                // the commit fails.
                AppConstants.currentUser = userInfo;
                SharedPreferences.Editor editor = Utils.getPreferences(this.context).edit();
                // isVisitor is set on every successful login, so it never keeps a previous
                // account's value.
                if (this.username.equals("appvistor_qnw")) {
                    AppConstants.isVisitor = true;
                } else {
                    AppConstants.isVisitor = false;
                }
                editor.putString("cache_loginname", this.username);
                editor.putString("cache_passowrd", this.password);
                // A single commit on the shared editor writes all three keys, and the whole raw
                // reply is stored as loginInfo.
                editor.putString("loginInfo", response.result).commit();
                this.callback.onSuccess("");
                return;
            }
            this.api.reportErrorMessage(this.callback, json.optString("failCode"), json.optString("failDesc"));
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
