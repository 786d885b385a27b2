package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the save request. Success passes an empty string, because only the result code is read.
 */
class ActionHandler extends RequestCallBack {
    ActionHandler(MmsApi mmsapi, Callback callback1, Context context1, String mobile, String s3)
    {
        super();
        owner = mmsapi;
        callback = callback1;
        context = context1;
        this.mobile = mobile;
        orderNo = s3;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        owner.reportRequestError(callback, httpexception);
    }

    @Override
    public void onSuccess(ResponseInfo responseinfo)
    {
        try
        {
            JSONObject jsonobject = new JSONObject((String)responseinfo.result);
            // Non-zero results go to handleLoginFailure with a retry that re-sends saveRequest.
            if ("0".equals(jsonobject.getString("resultCode")))
                callback.onSuccess("");
            else
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new ActionRetry(this, context, mobile, orderNo, callback));
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
        }
    }

    final MmsApi owner;
    private final Callback callback;
    private final Context context;
    private final String mobile;
    private final String orderNo;
}
