package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.c.b;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.h;
import com.torletia.salehelper.model.FlowInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the queryUser reply for one phone number. The fields sit on the top-level object, not in
 * an "Item" array.
 */
class FlowInfoCallback extends d {

    private final Callback callback;
    private final Context context;
    private final String phone;
    /**
     * Package-private so FlowInfoRetry can reach the dispatcher.
     */
    final MmsApi dispatcher;
    FlowInfoCallback(MmsApi dispatcher, Callback callback, Context context, String phone) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.phone = phone;
    }
    @Override
    public void a(b error, String arg1) {
        MmsApi.reportRequestError(dispatcher, callback, error);
    }

    @Override
    public void a(h arg0) {
        try {
            JSONObject jo = new JSONObject((String) arg0.a);
            String success = jo.getString("resultCode");
            if ("0".equals(success)) {
                FlowInfo item = new FlowInfo();
                // Keys read with getString are required. A missing one sends the reply to
                // reportServerBusy.
                item.setMobile(jo.getString("mobile"));
                item.setCallerLoc(jo.getString("callerloc"));
                item.setTotalFlow(jo.getString("totalFlow"));
                item.setTotalTime(jo.getString("totalTime"));
                item.setUsedFlow(jo.getString("usedFlow"));
                item.setUsedTime(jo.getString("usedTime"));
                item.setOrder(jo.getString("order"));
                item.setTags(jo.getString("tags"));
                // netType, brand and mainPackage are optional and become "" when absent.
                item.setNetType(jo.optString("netType"));
                item.setBrand(jo.optString("brand"));
                item.setMainPackage(jo.optString("mainPackage"));
                callback.onSuccess(item);
            } else {
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                MmsApi.handleLoginFailure(dispatcher, context, callback, code, message,
                        new FlowInfoRetry(this, context, phone, callback));
            }
        } catch (JSONException e) {
            MmsApi.reportServerBusy(dispatcher, callback);
        }
    }

}
