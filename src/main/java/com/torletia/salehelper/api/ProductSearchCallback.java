/*
 * Turns the raw reply of a product search into one outcome for the caller's Callback. A transport
 * error goes to reportRequestError, resultCode "0" delivers the item list, any other code goes to
 * handleLoginFailure with a retry, and unreadable or incomplete JSON goes to reportServerBusy.
 * Each reply takes exactly one of these branches.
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

/**
 * Parses the searchProducts reply into ProductListItem objects. The productName and paging values are
 * kept only to build the retry.
 */
class ProductSearchCallback extends RequestCallBack<String> {
    /**
     * Package-private so ProductSearchRetry can reach the dispatcher.
     */
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    private final String productName;
    private final int pageIndex;
    private final int pageSize;
    ProductSearchCallback(MmsApi dispatcher, Callback callback,
            Context context, String productName, int pageIndex,
            int pageSize) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.productName = productName;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The msg text is not passed on; only the HttpException reaches the dispatcher.
        dispatcher.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            // getString throws JSONException when resultCode is absent, so such a reply counts as
            // server busy rather than as a login failure.
            String resultCode = jo.getString("resultCode");
            if ("0".equals(resultCode)) {
                // An empty "Item" array still succeeds, handing the callback an empty list rather
                // than a failure.
                List<ProductListItem> itemList = new ArrayList<ProductListItem>();
                // The array key here is "Item" with a capital I, while TreeProductListCallback
                // reads "item", so the two replies cannot share a parser unchanged.
                JSONArray ja = jo.getJSONArray("Item");
                for (int i = 0; i < ja.length(); i++) {
                    // A non-object element throws ClassCastException, which the catch does not
                    // handle.
                    JSONObject o = (JSONObject) ja.opt(i);
                    ProductListItem item = new ProductListItem();
                    // This reply uses different keys from ProductListCallback: "productCode" fills
                    // productId and "productImageUrl" fills imageUrl.
                    item.setProductId(o.getString("productCode"));
                    item.setProductName(o.getString("productName"));
                    // The commission string is stored as the item's price without any formatting.
                    item.setPrice(o.getString("commission"));
                    item.setEffectFlag(o.getString("effectFlag"));
                    item.setIs3G(o.getString("is3G"));
                    item.setType(o.getString("type"));
                    item.setSize(o.getString("appSize"));
                    item.setImageUrl(o.getString("productImageUrl"));
                    // Every key is required. One incomplete item fails the whole page.
                    itemList.add(item);
                }
                // The list is built completely before onSuccess, so the callback never sees a
                // partly parsed page.
                callback.onSuccess(itemList);
            } else {
                // optString returns an empty string for a missing failDesc or failCode, so a reply
                // lacking them still reaches handleLoginFailure.
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new ProductSearchRetry(this, context, productName, pageIndex,
                                pageSize, callback));
            }
        } catch (JSONException e) {
            dispatcher.reportServerBusy(callback);
        }
    }

}
