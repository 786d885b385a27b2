/*
 * A result of "0" delivers the parsed list to the caller's Callback. Any other result is passed,
 * with its fail code and description, to handleLoginFailure along with a ProductListRetry. HTTP
 * errors go to reportRequestError and JSON errors to reportServerBusy.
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
 * Parses the getRecommendList reply into ProductListItem objects. The recommendType and paging fields are
 * kept only to build the retry.
 */
class ProductListCallback extends RequestCallBack<String> {
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    private final String recommendType;
    private final int pageIndex;
    private final int pageSize;
    ProductListCallback(MmsApi dispatcher, Callback callback,
            Context context, String recommendType, int pageIndex, int pageSize) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.recommendType = recommendType;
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
                List<ProductListItem> itemList = new ArrayList<ProductListItem>();
                JSONArray ja = jo.getJSONArray("Item");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = (JSONObject) ja.opt(i);
                    ProductListItem item = new ProductListItem();
                    // The reply keys here are productId and lowercase is3G.
                    // ProductCodeListCallback fills the same setters from productCode and Is3G.
                    item.setProductId(o.getString("productId"));
                    item.setProductName(o.getString("productName"));
                    // commission is stored as the price, rank as the success rate and recNum as
                    // the count.
                    item.setPrice(o.getString("commission"));
                    item.setEffectFlag(o.getString("effectFlag"));
                    item.setIs3G(o.getString("is3G"));
                    item.setRecommendWay(o.getString("recommendWay"));
                    item.setImageUrl(o.getString("imageUrl"));
                    item.setSuccessRate(o.getString("rank"));
                    item.setCount(o.getString("recNum"));
                    // All ten keys are required. A single missing one anywhere in the array
                    // throws, and the caller gets reportServerBusy instead of a partial list.
                    item.setTwoConfirmation(o
                            .getString("twoConfirmation"));
                    itemList.add(item);
                }
                callback.onSuccess(itemList);
            } else {
                // Missing keys give "" rather than null.
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new ProductListRetry(this, context, recommendType, pageIndex, pageSize, callback));
            }
        } catch (JSONException e) {
            dispatcher.reportServerBusy(callback);
        }
    }

}
