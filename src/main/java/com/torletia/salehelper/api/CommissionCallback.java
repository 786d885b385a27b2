package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.c.b;
import com.lidroid.xutils.d.a.d;
import com.lidroid.xutils.d.h;
import com.torletia.salehelper.model.CommissionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the getRecomCommission reply into one CommissionInfo read from the top-level object.
 */
class CommissionCallback extends d {
    /**
     * Package-private so CommissionRetry can reach the dispatcher.
     */
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    CommissionCallback(MmsApi dispatcher, Callback callback, Context context) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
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
                CommissionInfo item = new CommissionInfo();
                // All four keys are required. A missing one turns the reply into reportServerBusy.
                item.addedValueComm = jo.getString("addedValueComm");
                item.appComm = jo.getString("appComm");
                item.commission = jo.getString("commission");
                item.rechargeComm = jo.getString("rechargeComm");
                callback.onSuccess(item);
            } else {
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                MmsApi.handleLoginFailure(dispatcher, context, callback, code, message, 
                        new CommissionRetry(this, context, callback));
            }
        } catch (JSONException e) {
            MmsApi.reportServerBusy(dispatcher, callback);
        }
    }

}
