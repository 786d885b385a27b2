package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.CommAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the account info response and hands one CommAccountInfo to the callback; network and parse
 * errors go through the MmsApi owner.
 */
class AccountInfoCallback extends RequestCallBack<String> {

    /**
     * Left non-private because AccountInfoRetry reaches the MmsApi through it.
     */
    final MmsApi owner;
    private final Context context;
    private final Callback callback;

     AccountInfoCallback(MmsApi owner, Callback callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        owner.reportRequestError(callback, error);

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);

            // Only the string "0" counts as success; a missing resultCode throws and is reported
            // as server busy.
            if ("0".equals(json.getString("resultCode"))) {
                // Every field below is read with getString, so one absent field aborts the whole
                // result and no partial CommAccountInfo reaches the callback.
                CommAccountInfo result = new CommAccountInfo();
                // deal response and return data
                result.setAlipayAccount(json.getString("alipayAccount"));
                result.setBranchbankName(json.getString("branchbankName"));
                result.setAlipayAccountName(json.getString("alipayAccountName"));
                result.setAlipayId(json.getString("alipayId"));
                result.setAccountName(json.getString("accoHolder"));
                result.setOpenBankName(json.getString("openBankName"));
                result.setAccountNumber(json.getString("bankAccount"));
                result.setBankId(json.getString("bankId"));
                result.setId(json.getString("id"));
                result.setCityId(json.getString("cityId"));
                result.setCityName(json.getString("cityName"));
                callback.onSuccess(result);

            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                String failDesc = json.optString("failDesc");
                // The retry listener repeats getCommAccountInfo with the same context and
                // callback.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new AccountInfoRetry(this, context, callback));
            }

        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
