/*
 * Handles the response to an acceptRecommend call. A "0" resultCode delivers a String to the
 * callback: the business number for bind type "0", or an empty string otherwise. Any other code
 * goes to handleLoginFailure with a ChainNoRetry that holds the original request values. Transport
 * errors go to reportRequestError.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ChainNoHandler extends RequestCallBack {
    /**
     * chainNo, productCode, rate and type are never read while parsing. They are kept only so that
     * a ChainNoRetry can repeat the same acceptRecommend call.
     */
    ChainNoHandler(MmsApi owner, String bindType, Callback callback, Context context, String chainNo, String productCode, String rate, String type)
    {
        super();
        this.owner = owner;
        this.bindType = bindType;
        this.callback = callback;
        this.context = context;
        this.chainNo = chainNo;
        this.productCode = productCode;
        this.rate = rate;
        this.type = type;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo responseinfo)
    {
        try
        {
            // If the body is not a JSON object or lacks resultCode, the result is
            // reportServerBusy. With bind type "0", a missing chainewBizNo also ends there, even
            // when resultCode is "0".
            JSONObject jsonobject = new JSONObject((String)responseinfo.result);
            if ("0".equals(jsonobject.getString("resultCode")))
            {
                // only bind type "0" hands back the business number
                if ("0".equals(bindType))
                    callback.onSuccess(jsonobject.getString("chainewBizNo"));
                else
                    callback.onSuccess("");
            } else
            {
                // The handler is passed as parent only so the retry can reach owner. All request
                // values are copied into the retry.
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new ChainNoRetry(this, context, chainNo, productCode, rate, bindType, type, callback));
                return;
            }
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
            return;
        }
    }

    final MmsApi owner;
    private final String bindType;
    private final Callback callback;
    private final Context context;
    private final String chainNo;
    private final String productCode;
    private final String rate;
    private final String type;
}
