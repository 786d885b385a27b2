/*
 * Handles one page of the getRecProducts reply. On result "0", each element of "Item" becomes a
 * ProductListItem and the list goes to the caller's Callback. Any other result goes to
 * handleLoginFailure with a ProductCodeListRetry for the same page. Malformed JSON goes to
 * reportServerBusy.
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
 * Parses the getRecProducts reply into ProductListItem objects. The paging values are kept only to
 * build the retry.
 */
class ProductCodeListCallback extends RequestCallBack<String> {
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    private final int pageIndex;
    private final int pageSize;
    ProductCodeListCallback(MmsApi dispatcher, Callback callback,
            Context context, int pageIndex, int pageSize) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Only the exception reaches reportRequestError; the msg text is dropped.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        dispatcher.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            String resultCode = jo.getString("resultCode");
            if ("0".equals(resultCode)) {
                List<ProductListItem> itemList = new ArrayList<ProductListItem>();
                JSONArray ja = jo.getJSONArray("Item");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = (JSONObject) ja.opt(i);
                    ProductListItem item = new ProductListItem();
                    // The reply keys differ from ProductListCallback's: "productCode" becomes the
                    // product id, and "Is3G" is read with a capital I. The same ProductListItem
                    // setters thus read different keys in the two callbacks.
                    item.setProductId(o.getString("productCode"));
                    item.setProductName(o.getString("productName"));
                    // The commission value is stored as the price.
                    item.setPrice(o.getString("commission"));
                    item.setEffectFlag(o.getString("effectFlag"));
                    item.setIs3G(o.getString("Is3G"));
                    item.setType(o.getString("type"));
                    item.setImageUrl(o.getString("productImageUrl"));
                    // All eight keys are required. One missing key in any element throws and
                    // discards every item already built for this page.
                    item.setSize(o.getString("appSize"));
                    itemList.add(item);
                }
                callback.onSuccess(itemList);
            } else {
                // optString gives "" for a missing description or code.
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new ProductCodeListRetry(this, context, pageIndex, pageSize, callback));
            }
        } catch (JSONException e) {
            dispatcher.reportServerBusy(callback);
        }
    }

}
