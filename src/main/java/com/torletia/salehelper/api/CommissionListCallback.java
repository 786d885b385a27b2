/*
 * Turns the reply of a commission request for a period into a list of CommItem, one per element of
 * the Item array, and passes it to the Callback. A non-zero resultCode is handed to
 * MmsApi.handleLoginFailure with a CommissionListRetry holding the same period and callback.
 * Transport errors and unparsable replies go through MmsApi's reporting methods.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.CommItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommissionListCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    private final String period;

    CommissionListCallback(MmsApi api, Callback callback, Context context, String period) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.period = period;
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
                // An empty Item array yields an empty list, which is still reported as success.
                JSONArray items = json.getJSONArray("Item");
                List<CommItem> list = new ArrayList();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject ob = (JSONObject) items.opt(i);
                    // optString gives empty strings for a missing commiMonth or commiReal, so such
                    // entries are kept with blank fields rather than aborting the list.
                    String month = ob.optString("commiMonth");
                    String sum = ob.optString("commiReal");
                    list.add(new CommItem(month, sum));
                }
                this.callback.onSuccess(list);
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new CommissionListRetry(this, this.context, this.period, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
