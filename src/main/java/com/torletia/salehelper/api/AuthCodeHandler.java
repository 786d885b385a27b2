package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.VerifyCodeResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses an auth code response. Failures are reported without a retry prompt.
 */
class AuthCodeHandler extends RequestCallBack {
    AuthCodeHandler(MmsApi mmsapi, Callback callback1)
    {
        super();
        owner = mmsapi;
        callback = callback1;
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
            String s = jsonobject.getString("resultCode");
            if ("0".equals(s))
            {
                VerifyCodeResult verifycoderesult = new VerifyCodeResult();
                // All three values use optString, so a success response missing any of them yields
                // empty strings rather than an error.
                verifycoderesult.setEmpNo(jsonobject.optString("empNo"));
                verifycoderesult.setAuthCode(jsonobject.optString("authCode"));
                verifycoderesult.setAuthCodeSerial(jsonobject.optString("authCodeSerial"));
                callback.onSuccess(verifycoderesult);
            } else
            {
                owner.reportErrorMessage(callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"));
            }
            return;
        }
        catch (JSONException jsonexception)
        {
            owner.reportServerBusy(callback);
        }
    }

    final MmsApi owner;
    private final Callback callback;
}
