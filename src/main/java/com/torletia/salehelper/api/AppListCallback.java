/*
 * Turns the recommended-products reply into a list of AppItem objects for the caller's Callback. A
 * transport error goes to reportRequestError. A resultCode other than "0" goes to
 * handleLoginFailure with an AppListRetry built from the saved page and category. An unparsable
 * reply goes to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.AppItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListCallback extends RequestCallBack<String> {
    /**
     * Package-private so AppListRetry can reach the dispatcher and send the request again.
     */
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    /**
     * The paging and category fields are never read while parsing; they exist only to rebuild the
     * request.
     */
    private final int pageIndex;
    private final String category;
    private final int pageSize;
    AppListCallback(MmsApi dispatcher, Callback callback, Context context,
            int pageIndex, int pageSize, String category) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.category = category;
    }

    /**
     * Only the exception is reported; the msg text is dropped.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        dispatcher.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            // A missing resultCode throws into the catch. Android's getString coerces a number to
            // text, so a numeric 0 also matches "0".
            String resultCode = jo.getString("resultCode");
            if ("0".equals(resultCode)) {
                List<AppItem> itemList = new ArrayList<AppItem>();
                JSONArray ja = jo.getJSONArray("Item");
                // Every listed key is required. If the third item lacks "recNum", getString
                // throws, no list is delivered and the caller gets reportServerBusy instead. An
                // empty "Item" array delivers an empty list.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = (JSONObject) ja.opt(i);
                    AppItem item = new AppItem();
                    item.setAppSize(o.getString("appSize"));
                    item.setCommission(o.getString("commission"));
                    item.setIconUrl(o.getString("imageUrl"));
                    item.setId(o.getString("productId"));
                    item.setProductName(o.getString("productName"));
                    item.setRecNum(o.getString("recNum"));
                    itemList.add(item);
                }
                callback.onSuccess(itemList);
            } else {
                // optString gives "" for a missing key, so the failure handler gets non-null
                // strings.
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new AppListRetry(this, context, pageIndex, pageSize, category, callback));
            }
        } catch (JSONException e) {
            dispatcher.reportServerBusy(callback);
        }
    }

}
