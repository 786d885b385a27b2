/*
 * Parses a user-lookup reply for one phone number into a FlowInfo object. A "0" result delivers it
 * to the caller's Callback. Another result code goes to handleLoginFailure with a FlowInfoRetry
 * for the same number, and a JSON error goes to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.FlowInfo;

import org.json.JSONException;
import org.json.JSONObject;

class FlowInfoCallback extends RequestCallBack<String> {

    private final Callback callback;
    private final Context context;
    /**
     * The number that was queried, kept only for the retry. The retry therefore asks again for
     * this number, not for the "mobile" value of a reply.
     */
    private final String phone;
    final MmsApi dispatcher;
    FlowInfoCallback(MmsApi dispatcher, Callback callback, Context context, String phone) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.phone = phone;
    }
    /**
     * Only the exception is reported; the msg text is dropped.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        dispatcher.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            String resultCode = jo.getString("resultCode");
            if ("0".equals(resultCode)) {
                FlowInfo item = new FlowInfo();
                // The first eight keys use getString and must be present. netType, brand and
                // mainPackage use optString and become "" when absent, so a reply without brand
                // still succeeds with an empty extra.
                item.setPhone(jo.getString("mobile"));
                item.setAddress(jo.getString("callerloc"));
                item.setTotalFlow(jo.getString("totalFlow"));
                item.setTotalTime(jo.getString("totalTime"));
                item.setUsedFlow(jo.getString("usedFlow"));
                item.setUsedTime(jo.getString("usedTime"));
                item.setRemark(jo.getString("order"));
                item.setTags(jo.getString("tags"));
                item.setNetType(jo.optString("netType"));
                item.setExtra(jo.optString("brand"));
                item.setProduct(jo.optString("mainPackage"));
                callback.onSuccess(item);
            } else {
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new FlowInfoRetry(this, context, phone, callback));
            }
        } catch (JSONException e) {
            dispatcher.reportServerBusy(callback);
        }
    }

}
