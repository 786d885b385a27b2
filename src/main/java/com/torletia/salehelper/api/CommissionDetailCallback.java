/*
 * Parses per-app commission details for one bill month into MyCommAppItem entries and passes the
 * list to the callback. It copies paymentDays, sumCommission, sentCommission and count as strings.
 * A non-zero resultCode hands failCode, failDesc and a CommissionDetailRetry to the owner's
 * handleLoginFailure. HTTP errors go to reportRequestError and JSON errors to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.MyCommAppItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class  CommissionDetailCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    private final Callback callback;

    /**
     * Only used to build the retry; the parsed items do not carry it.
     */
    private final String billMonth;


     CommissionDetailCallback(MmsApi owner, Callback callback, Context context, String billMonth) {
        this.owner = owner;
        this.callback=  callback;
        this.context = context;

        this.billMonth=billMonth;

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);

            // Any resultCode other than "0" is treated as a failure. The optString calls below
            // turn an absent failCode or failDesc into an empty string instead of throwing.
            if ("0".equals(json.getString("resultCode"))) {

                List<MyCommAppItem> list = new ArrayList<MyCommAppItem>();

                JSONArray array = json.getJSONArray("Item");
                for (int i = 0; i < array.length(); i++) {

                    JSONObject obj = (JSONObject) array.opt(i);

                    MyCommAppItem item = new MyCommAppItem();
                    item.setPaymentDays(obj.getString("paymentDays"));
                    item.setSumCommission(obj.getString("sumCommission"));
                    item.setSentCommission(obj.getString("sentCommission"));
                    // count is kept as the string from the response and not converted, so a
                    // non-numeric value passes through unchanged. If any of the four keys is
                    // missing, the call throws and the entire list is dropped.
                    item.setCount(obj.getString("count"));

                    list.add(item);


                }

                callback.onSuccess(list);


            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                String failDesc = json.optString("failDesc");
                // The retry repeats getAppCommission with the same context, billMonth and callback.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new CommissionDetailRetry(this, context, billMonth, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
