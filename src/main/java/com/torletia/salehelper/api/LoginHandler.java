/*
 * Handles the response to a login attempt. Every failure path calls autoLogin with the stored
 * context and callback: a transport error, a resultCode other than "0", and a JSON error. The
 * callback is used only for that purpose. The session key is written before task.onRelogin runs,
 * so the repeated request starts after the new key is in place.
 */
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
    LoginHandler(MmsApi owner, OnReloginListener task, Context context, Callback callback)
    {
        super();
        this.owner = owner;
        this.task = task;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        // Unlike the other handlers, a network error here does not go to reportRequestError; it
        // falls straight back to autoLogin.
        owner.autoLogin(context, callback);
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
                // The session key is stored in AppConstants.sessionKey. An absent key stores an
                // empty string.
                AppConstants.sessionKey = jsonobject.optString("sessionKey");
                // task is the OnReloginListener supplied at construction, such as one of the retry
                // objects; its onRelogin repeats the request that needed the login.
                task.onRelogin();
            } else
            {
                owner.autoLogin(context, callback);
            }
            return;
        }
        catch (JSONException e)
        {
            owner.autoLogin(context, callback);
        }
    }

    final MmsApi owner;
    private final OnReloginListener task;
    private final Context context;
    private final Callback callback;
}
