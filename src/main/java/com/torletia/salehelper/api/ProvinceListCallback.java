/*
 * Parses a province list into AliasItem entries, with provinceName as the name and provinceId as
 * the id. Unlike the other callbacks here, it holds no Context and builds no retry. A non-zero
 * resultCode goes straight to the owner's reportErrorMessage with failCode and failDesc. Transport
 * errors go to reportRequestError and malformed JSON to reportServerBusy.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.AliasItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class  ProvinceListCallback extends RequestCallBack<String> {
    final MmsApi owner;
    private final Callback callback;

     ProvinceListCallback(MmsApi owner, Callback callback ) {
        this.owner = owner;
        this.callback = callback;
     }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            if ("0".equals(jsonObject.getString("resultCode"))) {
                List<AliasItem> provinceList = new ArrayList<AliasItem>();
                // The key here is lowercase "item". A missing array still throws and ends in
                // reportServerBusy.
                JSONArray provinces = jsonObject.getJSONArray("item");
                for (int i = 0; i < provinces.length(); i++) {
                    JSONObject obj = (JSONObject) provinces.opt(i);
                    AliasItem province = new AliasItem();
                    // optString is used here, so an entry without provinceName or provinceId
                    // becomes an item with an empty string rather than aborting the list.
                    province.setName(obj.optString("provinceName"));
                    province.setId(obj.optString("provinceId"));
                    provinceList.add(province);

                }
                callback.onSuccess(provinceList);
            } else {
                /* deal result code error */
                owner.reportErrorMessage(callback, jsonObject.optString("failCode"),
                        jsonObject.optString("failDesc"));
            }
        } catch (JSONException e) {
             owner.reportServerBusy(callback);
        }
    }
}
