/*
 * Parses a monthly bill response into ChargeRecord entries and passes the list to the callback.
 * The month given at construction plays no part in parsing. It is only carried into BillListRetry,
 * so that getMyCommInfo can be repeated for the same month when the owner's handleLoginFailure
 * runs the retry. Transport errors go to reportRequestError and malformed JSON to
 * reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.ChargeRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class  BillListCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    private final Callback callback;

    /**
     * Carried only for the retry; it is never compared against the billMonth values in the
     * response.
     */
    private final String month;


     BillListCallback(MmsApi owner, Callback callback, Context context, String month) {
        this.owner = owner;
        this.callback=  callback;
        this.context = context;

        this.month=month;

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);

            if ("0".equals(json.getString("resultCode"))) {

                List<ChargeRecord> list = new ArrayList<ChargeRecord>();

                JSONArray array = json.getJSONArray("Item");
                for (int i = 0; i < array.length(); i++) {

                    JSONObject obj = (JSONObject) array.opt(i);

                    ChargeRecord item = new ChargeRecord();
                    // Each entry's billMonth becomes its title. Both it and commission are read
                    // with getString, so one entry missing either aborts the whole list through
                    // reportServerBusy.
                    item.setTitle(obj.getString("billMonth"));
                    item.setCommission(obj.getString("commission"));


                    list.add(item);


                }

                callback.onSuccess(list);


            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                String failDesc = json.optString("failDesc");
                owner.handleLoginFailure(context, callback, failCode, failDesc, new BillListRetry(this, context, month, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
