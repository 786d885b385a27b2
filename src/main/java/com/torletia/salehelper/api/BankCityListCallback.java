/*
 * Reads the HTTP reply to a bank city request and reports one outcome to the caller's Callback. A
 * resultCode of "0" yields the parsed list. Any other code goes to handleLoginFailure with a
 * BankCityListRetry. A transport failure goes to reportRequestError, and a JSON error to
 * reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.BankItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the bank city list into BankItem entries carrying only cityId and cityName.
 */
class  BankCityListCallback extends RequestCallBack<String> {

    /**
     * Non-private so BankCityListRetry can call getBankCities on the MmsApi.
     */
    final MmsApi owner;
    private final Context context;
    private final Callback callback;

     BankCityListCallback(MmsApi owner, Callback callback, Context context) {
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
            // resultCode is required, so a reply without it ends in reportServerBusy. getString
            // turns a numeric 0 into "0", so it matches too.
            if ("0".equals(json.getString("resultCode"))) {
                List<BankItem> list = new ArrayList<BankItem>();
                // A missing "list" key throws and is reported as server busy; an empty array
                // delivers an empty list.
                JSONArray array = json.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.opt(i);
                    BankItem item = new BankItem();
                    // Any element lacking cityId or cityName aborts the whole list, not just that
                    // entry.
                    item.setId(obj.getString("cityId"));
                    item.setName(obj.getString("cityName"));
                    list.add(item);
                }
                // The list is delivered only after every element has parsed, so the caller never
                // receives a partial list.
                callback.onSuccess(list);
            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                // optString gives "" for a missing failCode or failDesc, so handleLoginFailure
                // never gets null for these two values.
                String failDesc = json.optString("failDesc");
                // The retry repeats getBankCities with the same context and callback.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new BankCityListRetry(this, context, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
