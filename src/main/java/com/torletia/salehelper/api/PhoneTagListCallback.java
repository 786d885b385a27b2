/*
 * Parses one page of phone numbers carrying a given tag into PhoneTagInfo objects, filling phone
 * number, tag names and the excessFlow value as quota, and hands the list to the Callback. A
 * non-zero resultCode is passed to MmsApi.handleLoginFailure with a PhoneTagListRetry that
 * requests the same tag and page again. Transport errors and unparsable replies are reported
 * through MmsApi.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.PhoneTagInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneTagListCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    private final String tagId;
    private final int pageNo;

    PhoneTagListCallback(MmsApi api, Callback callback, Context context, String tagId, int pageNo) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.tagId = tagId;
        this.pageNo = pageNo;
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
                List<PhoneTagInfo> list = new ArrayList();
                // The array key here is lower-case item, unlike the Item key read by the other
                // list callbacks. A reply using Item would throw and be reported as server busy.
                JSONArray records = json.getJSONArray("item");
                for (int i = 0; i < records.length(); i++) {
                    JSONObject ob = (JSONObject) records.opt(i);
                    PhoneTagInfo info = new PhoneTagInfo();
                    info.phoneNumber = ob.getString("phone");
                    info.tagNames = ob.getString("tagNames");
                    // Any missing phone, tagNames or excessFlow field aborts the whole page via
                    // JSONException.
                    info.quota = ob.getString("excessFlow");
                    list.add(info);
                }
                this.callback.onSuccess(list);
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new PhoneTagListRetry(this, this.context, this.tagId, this.pageNo, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
