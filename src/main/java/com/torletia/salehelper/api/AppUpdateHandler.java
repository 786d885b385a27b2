/*
 * Reads a province version check into an AppUpdateInfo. With resultCode "0" it copies five
 * required string fields and an optional force-update flag, then calls the callback's onSuccess.
 * Any other code goes to handleLoginFailure with an AppUpdateRetry, which repeats
 * getProvinceVersion. Parse errors report a busy server, and transport errors go to
 * reportRequestError.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.AppUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

class AppUpdateHandler extends RequestCallBack {
    AppUpdateHandler(MmsApi owner, Callback callback, Context context)
    {
        super();
        this.owner = owner;
        this.callback = callback;
        this.context = context;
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
            // Created before the result code is checked, but it is only filled and delivered on
            // the "0" path.
            AppUpdateInfo appupdateinfo = new AppUpdateInfo();
            if ("0".equals(resultCode))
            {
                appupdateinfo.provinceId = jsonobject.getString("provinceId");
                appupdateinfo.version = jsonobject.getString("version");
                appupdateinfo.appSize = jsonobject.getString("appSize");
                appupdateinfo.apkDesc = jsonobject.getString("apkDesc");
                appupdateinfo.apkUrl = jsonobject.getString("apkUrl");
                // isNull is true both for an absent key and for a JSON null, so either case leaves
                // isForceUpdate at AppUpdateInfo's initial value rather than failing.
                if (!jsonobject.isNull("isForceUpdate"))
                    appupdateinfo.isForceUpdate = jsonobject.getString("isForceUpdate");
                callback.onSuccess(appupdateinfo);
            } else
            {
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new AppUpdateRetry(this, context, callback));
                return;
            }
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
            return;
        }
    }

    /**
     * Package-private so that AppUpdateRetry can call getProvinceVersion through parent.owner.
     */
    final MmsApi owner;
    private final Callback callback;
    private final Context context;
}
