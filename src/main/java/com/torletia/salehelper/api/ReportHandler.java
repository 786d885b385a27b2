/*
 * Parses recommendation statistics into a RecommendStats for the callback and stores the raw
 * response body in the app's preferences under "report". On a "0" resultCode the four counts are
 * read. Any other code goes to handleLoginFailure with a ReportRetry. A transport error leaves the
 * stored report untouched, while a body that cannot be parsed overwrites it with an empty string
 * before reporting a busy server.
 */
package com.torletia.salehelper.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.RecommendStats;

import org.json.JSONException;
import org.json.JSONObject;

class ReportHandler extends RequestCallBack {
    ReportHandler(MmsApi owner, Context context, Callback callback)
    {
        super();
        this.owner = owner;
        this.context = context;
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
            // The body is cached only after this line succeeds, so a body that is not JSON or
            // lacks resultCode never reaches the cache.
            String resultCode = jsonobject.getString("resultCode");
            // the raw report is cached whatever its result code
            SharedPreferences preferences = Utils.getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("report", (String)responseinfo.result);
            // commit writes synchronously and finishes before the callback runs, so a reader
            // called from the callback already sees the new value.
            editor.commit();
            if ("0".equals(resultCode))
            {
                RecommendStats recommendstats = new RecommendStats();
                // optInt yields 0 for any missing count, so a sparse success body still produces
                // stats instead of a busy-server report.
                recommendstats.setOrderNum(jsonobject.optInt("orderNum"));
                recommendstats.setRecommendRank(jsonobject.optInt("recommendRank"));
                recommendstats.setCommission(jsonobject.optInt("commission"));
                recommendstats.setRecommendNum(jsonobject.optInt("recommendNum"));
                callback.onSuccess(recommendstats);
            } else
            {
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new ReportRetry(this, context, callback));
            }
            return;
        }
        catch (JSONException e)
        {
            // Clearing the cache here stops a parse failure from leaving an older report in place
            // next to a busy-server error.
            SharedPreferences preferences = Utils.getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("report", "");
            editor.commit();
            owner.reportServerBusy(callback);
        }
    }

    final MmsApi owner;
    private final Context context;
    private final Callback callback;
}
