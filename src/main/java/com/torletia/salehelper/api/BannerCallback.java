/*
 * Parses the activity-banner reply into BannerItem objects and also keeps the raw reply text. That
 * text is written to the "banner" preference and to AppConstants.lastCity before the result code
 * is checked. A "0" result delivers the list, and any other result goes to handleLoginFailure with
 * a BannerRetry. A JSON error blanks the cached text and reports the server as busy.
 */
package com.torletia.salehelper.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerCallback extends RequestCallBack<String> {
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    BannerCallback(MmsApi dispatcher, Callback callback, Context context) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
    }
    @Override
    public void onFailure(HttpException error, String msg) {
        dispatcher.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            String resultCode = jo.getString("resultCode");
            // 缓存
            SharedPreferences.Editor sfs = Utils.getPreferences(context).edit();
            // Written whenever resultCode is present, so a failure reply also replaces the cached
            // text. A reply lacking resultCode throws first and reaches the catch instead.
            sfs.putString("banner", responseInfo.result);
            sfs.commit();
            // Set from the same raw text even for failure replies, and the catch below does not
            // reset it.
            AppConstants.lastCity = responseInfo.result;
            if ("0".equals(resultCode)) {
                List<BannerItem> itemList = new ArrayList<BannerItem>();
                JSONArray ja = jo.getJSONArray("Item");
                // All six keys are required for each item. A missing one throws after the cache
                // has already been committed.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = (JSONObject) ja.opt(i);
                    BannerItem item = new BannerItem();
                    item.actName = o.getString("actName");
                    item.actDetails = o.getString("actDetails");
                    item.actUrl = o.getString("actUrl");
                    item.endTime = o.getString("endTime");
                    item.startTime = o.getString("startTime");
                    item.imageUrl = o.getString("imageUrl");
                    itemList.add(item);
                }
                callback.onSuccess(itemList);
            } else {
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new BannerRetry(this, context, callback));
            }
        } catch (JSONException e) {
            // 清除缓存
            SharedPreferences.Editor sfs = Utils.getPreferences(context).edit();
            // Example: a "0" reply with an item missing "endTime" is first stored above, then
            // replaced by "" here. Readers of "banner" must therefore treat "" as no cache.
            sfs.putString("banner", "");
            sfs.commit();
            dispatcher.reportServerBusy(callback);
        }
    }

}
