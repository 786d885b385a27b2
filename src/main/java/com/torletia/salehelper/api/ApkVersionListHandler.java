/*
 * Converts a successful response into a List of ApkVersion, one per entry of the lowercase "item"
 * array, and hands the list to the callback. A non-"0" resultCode passes failCode and failDesc to
 * the owner. Transport errors go to reportRequestError, and unreadable or incomplete bodies go to
 * reportServerBusy. An empty array gives an empty list.
 */
package com.torletia.salehelper.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.ApkVersion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the list of apk versions. It holds no Context, and failures go to reportErrorMessage with no
 * retry prompt.
 */
class ApkVersionListHandler extends RequestCallBack {
    ApkVersionListHandler(MmsApi owner, Callback callback)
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
                List arraylist = new ArrayList();
                ApkVersion apkversion;
                JSONArray jsonarray;
                int i;
                // The key is lowercase "item" here, unlike the "Item" used by some other handlers,
                // so a case mismatch fails as a busy server.
                jsonarray = jsonobject.getJSONArray("item");
                i = 0;
                while (i < jsonarray.length()) 
                {
                    // All nine keys below are required in each entry; one missing key in any entry
                    // drops the whole list and reports the server as busy.
                    JSONObject item = (JSONObject)jsonarray.opt(i);
                    apkversion = new ApkVersion();
                    apkversion.versionName = item.getString("version");
                    apkversion.apkUrl = item.getString("apkUrl");
                    apkversion.apkDesc = item.getString("apkDesc");
                    apkversion.appSize = item.getString("appSize");
                    // The key is uppercase "IP". isForceUpdate and enable are kept as strings,
                    // exactly as the server sends them.
                    apkversion.ip = item.getString("IP");
                    apkversion.isForceUpdate = item.getString("isForceUpdate");
                    apkversion.updateTime = item.getString("updateTime");
                    apkversion.updateDesc = item.getString("updateDesc");
                    apkversion.enable = item.getString("enable");
                    arraylist.add(apkversion);
                    i++;
                }
                callback.onSuccess(arraylist);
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
