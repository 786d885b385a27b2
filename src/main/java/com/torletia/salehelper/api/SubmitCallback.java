/*
 * Handles the reply to an account change request, checking only resultCode. On "0" it reports
 * success with an empty string, and no other response field is read. Otherwise the owner's
 * handleLoginFailure receives failCode, failDesc and a SubmitRetry holding all six submitted
 * values, so the same change can be sent again. HTTP errors go to reportRequestError and JSON
 * errors to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

 class  SubmitCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    /**
     * accountName to cityId are kept only so a retry can resend modifyAccount with the same values in
     * the same order.
     */
    private final String accountName;
    private final String accountNo;

    private final String bankId;
    private final String bankName;
    private final String id;
    private final String cityId;

    private final Callback callback;

     SubmitCallback(MmsApi owner, Callback callback, Context context, String accountName, String accountNo, String bankId, String bankName, String id, String cityId) {
        this.owner = owner;
        this.callback= callback;
        this.context = context;
        this.accountName=accountName;
        this.accountNo=accountNo;
        this.bankId=bankId;
        this.bankName=bankName;
        this.id=id;
        this.cityId=cityId;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            if ("0".equals(json.getString("resultCode"))) {

                // On success, callers receive an empty string rather than parsed data.
                callback.onSuccess("");


            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                String failDesc = json.optString("failDesc");
                // The six values are passed in the same order that modifyAccount later takes them,
                // with the callback last.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new SubmitRetry(this, context, accountName,accountNo,bankId,bankName,id,cityId, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
