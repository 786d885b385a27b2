/*
 * Reports the outcome of a setProductStore request: transport errors go to reportRequestError,
 * resultCode "0" counts as success, any other code is handed to handleLoginFailure with a retry,
 * and JSON that cannot be read goes to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the setProductStore response; success carries no data, so the callback receives an empty
 * string.
 */
class  ProductStoreCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    private final Callback callback;

    /**
     * productCode and isStore are kept only so a retry resends setProductStore with the same values in
     * the same order.
     */
    private final String productCode;
    private final String isStore;


     ProductStoreCallback(MmsApi owner, Callback callback, Context context, String productCode, String isStore) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.productCode=productCode;
        this.isStore=isStore;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The msg text is dropped; only the HttpException is reported.
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // A missing resultCode throws JSONException and ends in reportServerBusy, not in the
            // login-failure branch.
            if ("0".equals(json.getString("resultCode"))) {

                callback.onSuccess("");


            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                // optString yields empty text for an absent failCode or failDesc, so the failure
                // handler gets non-null strings either way.
                String failDesc = json.optString("failDesc");
                // The retry repeats setProductStore with the same context, both values and
                // callback.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new ProductStoreRetry(this, context,productCode, isStore, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
