/*
 * Turns a bank list response into a list of AliasItem entries, each with bankName as its name and
 * bankId as its id, and hands the list to the callback. HTTP failures go to the owner's
 * reportRequestError. A non-zero resultCode goes to handleLoginFailure with a BankListRetry that
 * can repeat getSupportBanks. Unparseable JSON goes to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.AliasItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class  BankListCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    private final Callback callback;

     BankListCallback(MmsApi owner, Callback callback, Context context) {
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
            // Only the exact string "0" counts as success; a missing resultCode throws and ends in
            // reportServerBusy.
            if ("0".equals(json.getString("resultCode"))) {
                List<AliasItem> list = new ArrayList<AliasItem>();
                // An empty "Item" array yields an empty list. A missing key, or any entry without
                // bankName or bankId, throws, so the callback never sees a partial list.
                JSONArray array = json.getJSONArray("Item");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.opt(i);
                    AliasItem item = new AliasItem();
                    item.setName(obj.getString("bankName"));
                    item.setId(obj.getString("bankId"));
                    list.add(item);
                }
                callback.onSuccess(list);
            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                String failDesc = json.optString("failDesc");
                owner.handleLoginFailure(context, callback, failCode, failDesc, new BankListRetry(this, context, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
