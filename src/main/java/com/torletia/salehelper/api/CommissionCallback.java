/*
 * Reads the commission summary reply into one CommissionInfo and passes it to the caller's
 * Callback. A result other than "0" goes to handleLoginFailure with a CommissionRetry, and JSON
 * errors go to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.CommissionInfo;

import org.json.JSONException;
import org.json.JSONObject;

class CommissionCallback extends RequestCallBack<String> {
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    CommissionCallback(MmsApi dispatcher, Callback callback, Context context) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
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
                // Reply keys differ from field names: addedValueComm fills orderedCommission,
                // appComm fills pendingCommission, commission fills totalCommission and
                // rechargeComm fills settledCommission. All four are required, so one missing key
                // discards the whole reply.
                CommissionInfo item = new CommissionInfo();
                item.orderedCommission = jo.getString("addedValueComm");
                item.pendingCommission = jo.getString("appComm");
                item.totalCommission = jo.getString("commission");
                item.settledCommission = jo.getString("rechargeComm");
                callback.onSuccess(item);
            } else {
                // Missing keys become "" rather than null.
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message, 
                        new CommissionRetry(this, context, callback));
            }
        } catch (JSONException e) {
            dispatcher.reportServerBusy(callback);
        }
    }

}
