/*
 * Parses one page of a flow-record reply into FlowRecord objects, taking phone as the title and
 * flow as the flow value, and delivers the list to the Callback. When resultCode is not "0",
 * MmsApi.handleLoginFailure receives the fail code and description. It also receives a
 * FlowListRetry holding the same page number, page size, type and callback, so the same page can
 * be fetched again. Transport errors and unparsable bodies are reported via MmsApi.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.FlowRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FlowListCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    /**
     * Type, page number and page size are not used to parse the reply; they are kept only so the
     * retry can ask for the same page.
     */
    private final String type;
    private final int pageNo;
    private final int pageSize;

    FlowListCallback(MmsApi api, Callback callback, Context context, int pageNo, int pageSize, String type) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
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
                List<FlowRecord> list = new ArrayList();
                JSONArray records = json.getJSONArray("Item");
                for (int i = 0; i < records.length(); i++) {
                    JSONObject ob = (JSONObject) records.opt(i);
                    FlowRecord record = new FlowRecord();
                    record.setTitle(ob.getString("phone"));
                    record.setFlow(ob.getString("flow"));
                    list.add(record);
                }
                this.callback.onSuccess(list);
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new FlowListRetry(this, this.context, this.pageNo, this.pageSize, this.type, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
