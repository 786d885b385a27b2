/*
 * Turns one page of typed products into AppSummary objects. The parsed list is handed to the
 * caller's Callback when resultCode is "0". Other codes go to handleLoginFailure with a
 * ProductGridRetry carrying the same typeId and page. Network errors go to reportRequestError and
 * JSON errors to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.AppSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the getTypeProducts reply into AppSummary objects. The typeId and paging fields are kept
 * only to build the retry.
 */
class ProductGridCallback extends RequestCallBack<String> {
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    private final String typeId;
    private final int pageIndex;
    private final int pageSize;
    ProductGridCallback(MmsApi dispatcher, Callback callback,
            Context context, String typeId, int pageIndex,
            int pageSize) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.typeId = typeId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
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
            String resultCode = jo.getString("resultCode");
            if ("0".equals(resultCode)) {
                List<AppSummary> itemList = new ArrayList<AppSummary>();
                JSONArray ja = jo.getJSONArray("Item");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = (JSONObject) ja.opt(i);
                    AppSummary product = new AppSummary();
                    // Several reply keys fill differently named fields: productId fills data,
                    // productImage fills iconUrl, productPrice fills price and recNum fills
                    // downloadCount.
                    product.size = o.getString("appSize");
                    product.commission = o.getString("commission");
                    // The key is read exactly as "fefectFlag". A reply lacking this exact key
                    // throws and discards the whole page.
                    product.effectFlag = o.getString("fefectFlag");
                    product.is3G = o.getString("is3G");
                    product.isOcs = o.getString("isOcs");
                    product.data = o.getString("productId");
                    product.iconUrl = o.getString("productImage");
                    product.productName = o.getString("productName");
                    product.price = o.getString("productPrice");
                    product.downloadCount = o.getString("recNum");
                    product.type = o.getString("type");
                    // The only optional key; a missing url becomes "".
                    product.url = o.optString("url");
                    itemList.add(product);
                }
                callback.onSuccess(itemList);
            } else {
                // Missing keys become "" rather than null.
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new ProductGridRetry(this, context, typeId, pageIndex,
                                pageSize, callback));
            }
        } catch (JSONException e) {
            // Reached for an unparsable body, a missing resultCode or "Item" array, or any missing
            // required item key.
            dispatcher.reportServerBusy(callback);
        }
    }

}
