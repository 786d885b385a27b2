package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Handles the modifyAccount response; success carries no data, so the callback receives an empty
  * string.
  */
 class  SubmitCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    /**
     * value1 to value6 are kept only so a retry can resend modifyAccount with the same values in
     * the same order.
     */
    private final String value1;
    private final String value2;

    private final String value3;
    private final String value4;
    private final String value5;
    private final String value6;

    private final Callback callback;

     SubmitCallback(MmsApi owner, Callback callback, Context context, String value1, String value2, String value3, String value4, String value5, String value6) {
        this.owner = owner;
        this.callback= callback;
        this.context = context;
        this.value1=value1;
        this.value2=value2;
        this.value3=value3;
        this.value4=value4;
        this.value5=value5;
        this.value6=value6;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String str = responseInfo.result;
        try {
            JSONObject json = new JSONObject(str);
            if ("0".equals(json.getString("resultCode"))) {

                callback.onSuccess("");


            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                // failCode and failDesc fall back to empty strings when absent before going to
                // handleLoginFailure.
                String failDesc = json.optString("failDesc");
                owner.handleLoginFailure(context, callback, failCode, failDesc, new SubmitRetry(this, context, value1,value2,value3,value4,value5,value6, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
