package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.task.OnReloginListener;

import org.json.JSONException;
import org.json.JSONObject;

// Stores the new session key and reruns the pending task; any failure falls back to auto login.
class LoginHandler extends RequestCallBack {
    LoginHandler(MmsApi mmsapi, OnReloginListener reloginListener, Context context1, Callback callback1)
    {
        super();
        owner = mmsapi;
        task = reloginListener;
        context = context1;
        callback = callback1;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        // A network failure falls back to auto login, and the pending task is not rerun.
        owner.autoLogin(context, callback);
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
                // The session key is stored in AppConstants.phoneNumber. An absent key stores an
                // empty string.
                AppConstants.phoneNumber = jsonobject.optString("sessionKey");
                // The pending task runs only after the key is stored, so it picks up the new
                // value.
                task.onRelogin();
            } else
            {
                // A non-zero result also falls back to auto login with the caller's callback.
                owner.autoLogin(context, callback);
            }
            return;
        }
        catch (JSONException jsonexception)
        {
            owner.autoLogin(context, callback);
        }
    }

    final MmsApi owner;
    private final OnReloginListener task;
    private final Context context;
    private final Callback callback;
}
