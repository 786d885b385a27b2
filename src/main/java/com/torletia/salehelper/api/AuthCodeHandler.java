/*
 * Turns a successful response into a VerifyCodeResult and delivers it to the callback. Failures go
 * to reportErrorMessage with failCode and failDesc and carry no retry. Transport errors go to
 * reportRequestError. Only resultCode is mandatory in the body.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.VerifyCodeResult;

import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeHandler extends RequestCallBack {
    AuthCodeHandler(MmsApi owner, Callback callback)
    {
        super();
        this.owner = owner;
        this.callback = callback;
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
            JSONObject jsonobject = new JSONObject((String)responseinfo.result);
            String resultCode = jsonobject.getString("resultCode");
            if ("0".equals(resultCode))
            {
                VerifyCodeResult verifycoderesult = new VerifyCodeResult();
                // optString returns an empty string for a missing key, so an absent empNo,
                // authCode or authCodeSerial gives an empty field rather than a busy-server
                // report.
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
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
        }
    }

    final MmsApi owner;
    private final Callback callback;
}
