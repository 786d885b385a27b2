package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the setProductStore response; success carries no data, so the callback receives an empty
 * string.
 */
class  ProductActionCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    private final Callback callback;

    /**
     * param1 and param2 are kept only so a retry resends setProductStore with the same values in
     * the same order.
     */
    private final String param1;
    private final String param2;


     ProductActionCallback(MmsApi owner, Callback callback, Context context, String param1, String param2) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.param1=param1;
        this.param2=param2;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String resultStr = responseInfo.result;
        try {
            JSONObject json = new JSONObject(resultStr);
            if ("0".equals(json.getString("resultCode"))) {

                callback.onSuccess("");


            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                String failDesc = json.optString("failDesc");
                // The retry repeats setProductStore with the same context, both values and
                // callback.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new ProductActionRetry(this, context,param1, param2, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
