/*
 * Parses the reply to a getTreeProducts request for one product type and page into ProductListItem
 * objects. Transport errors go to reportRequestError, resultCode "0" delivers the list, any other
 * code goes to handleLoginFailure with a TreeProductListRetry built from the stored values, and a
 * JSON error goes to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.ProductListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TreeProductListCallback extends RequestCallBack<String> {
    private final Callback callback;

    final MmsApi api;
    private final Context context;
    /**
     * productTypeId, pageNo and pageSize play no part in parsing; they are kept so a retry
     * requests the same page.
     */
    private final String productTypeId;
    private final int pageNo;
    private final int pageSize;

    /**
     * The constructor takes pageNo and pageSize before productTypeId, the same order the retry and
     * getTreeProducts use.
     */
    TreeProductListCallback(MmsApi api, Callback callback, Context context, int pageNo, int pageSize, String productTypeId) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.productTypeId = productTypeId;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        this.api.reportRequestError(this.callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        try {
            JSONObject json = new JSONObject(response.result);
            if ("0".equals(json.getString("resultCode"))) {
                List<ProductListItem> list = new ArrayList();
                // The array key is lower-case "item"; a reply without it throws JSONException and
                // is reported as server busy.
                JSONArray items = json.getJSONArray("item");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject ob = (JSONObject) items.opt(i);
                    ProductListItem item = new ProductListItem();
                    // Only six keys are read, so type and size are never set on these items, and
                    // one missing key fails the whole page.
                    item.setProductId(ob.getString("productId"));
                    item.setProductName(ob.getString("productName"));
                    item.setPrice(ob.getString("commission"));
                    item.setEffectFlag(ob.getString("effectFlag"));
                    item.setIs3G(ob.getString("is3G"));
                    item.setImageUrl(ob.getString("imageUrl"));
                    list.add(item);
                }
                this.callback.onSuccess(list);
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new TreeProductListRetry(this, this.context, this.pageNo, this.pageSize, this.productTypeId, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
