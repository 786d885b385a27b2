/*
 * Reads the status returned after a BCP open request and passes it to the callback as a String.
 * Transport errors go to reportRequestError. The business number and auth code are never read
 * while parsing; they are stored only so that a StatusQueryRetry can repeat the bindBcpOpen call.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class StatusQueryHandler extends RequestCallBack {
    StatusQueryHandler(MmsApi owner, Callback callback, Context context, String bcpNo, String authCode)
    {
        super();
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.bcpNo = bcpNo;
        this.authCode = authCode;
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
            // A body that is not JSON, or that has no resultCode, ends in reportServerBusy.
            JSONObject jsonobject = new JSONObject((String)responseinfo.result);
            if ("0".equals(jsonobject.getString("resultCode")))
            {
                // Example: a body of {"resultCode":"0"} delivers an empty string, while
                // {"resultCode":"0","status":"1"} delivers "1".
                if (jsonobject.has("status"))
                    callback.onSuccess(jsonobject.getString("status"));
                else
                    callback.onSuccess("");
            } else
            {
                // On a non-zero result, the retry offered re-sends bindBcpOpen with the same
                // business number and auth code.
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new StatusQueryRetry(this, context, bcpNo, authCode, callback));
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
     * Package-private so that StatusQueryRetry can call bindBcpOpen through parent.owner.
     */
    final MmsApi owner;
    private final Callback callback;
    private final Context context;
    private final String bcpNo;
    private final String authCode;
}
