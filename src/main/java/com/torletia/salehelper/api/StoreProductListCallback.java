/*
 * Turns a store product response into ProductListItem entries and passes the list to the callback.
 * On a non-zero resultCode, the owner's handleLoginFailure gets failCode, failDesc and a
 * StoreProductListRetry built from this request's context, offset, size and callback. HTTP errors
 * go to reportRequestError and JSON errors to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.ProductListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "myStore" array returned for getMyStoreProducts into ProductListItem entries.
 */
class StoreProductListCallback extends RequestCallBack<String> {

    final MmsApi owner;
    private final Context context;
    private final Callback callback;

    /**
     * offset and size are not read here; they are kept so a retry calls getMyStoreProducts
     * with the same two values in the same order.
     */
    private final int offset;
    private final int size;

     /**
      * This constructor takes callback before context and the two ints, whereas
      * StoreProductListRetry takes callback last; keep both orders straight when adding
      * parameters.
      */
     StoreProductListCallback(MmsApi owner, Callback callback, Context context, int offset, int size) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.offset=offset;
        this.size=size;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            if ("0".equals(json.getString("resultCode"))) {
                List<ProductListItem> list = new ArrayList<ProductListItem>();

                JSONArray array = json.getJSONArray("myStore");
                for (int i = 0; i < array.length(); i++) {

                    JSONObject obj = (JSONObject) array.opt(i);

                    ProductListItem item = new ProductListItem();

                    // All seven keys are read with getString, so one product missing any of them
                    // makes the whole page fail through reportServerBusy. An empty myStore array
                    // gives an empty list.
                    item.setProductId(obj.getString("productId"));
                    item.setProductName(obj.getString("productName"));
                    // The response's commission field is stored through setPrice and appSize
                    // through setSize, so the item's price holds the commission text.
                    item.setPrice(obj.getString("commission"));
                    item.setIs3G(obj.getString("is3G"));
                    item.setImageUrl(obj.getString("imageUrl"));
                    item.setType(obj.getString("type"));
                    item.setSize(obj.getString("appSize"));

                    list.add(item);


                }

                callback.onSuccess(list);

            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                String failDesc = json.optString("failDesc");
                owner.handleLoginFailure(context, callback, failCode, failDesc, new StoreProductListRetry(this, context, offset,size, callback));
            }
        } catch (JSONException e) {
            owner.reportServerBusy(callback);
        }

    }
}
