/*
 * Sends the product-detail reply to one of four outcomes. A resultCode of "0" gives a filled
 * ProductDetail, and any other code goes to handleLoginFailure with a ProductInfoRetry. A
 * transport failure goes to reportRequestError, and unreadable JSON to reportServerBusy. Scalar
 * fields are read first, then the share fields are cleaned up, then the Item array is converted,
 * and the detail is delivered only after all three steps succeed.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.ProductDetail;
import com.torletia.salehelper.model.ProductListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one product's detail, including its related products, into a ProductDetail for
 * getProductInfo.
 */
class  ProductInfoCallback extends RequestCallBack<String> {

    /**
     * Package-visible, unlike the other fields, so code holding this callback can reach the
     * MmsApi.
     */
    final MmsApi owner;
    private final Context context;
    private final Callback callback;

    /**
     * Used only to rebuild the getProductInfo call on retry.
     */
    private final String productCode;


     ProductInfoCallback(MmsApi owner, Callback callback, Context context, String productCode) {
        this.owner = owner;
        this.callback=  callback;
        this.context = context;

        this.productCode=productCode;

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            // A reply whose resultCode is not "0" never reaches the parsing below, so a failed
            // reply needs no product fields.
            if ("0".equals(json.getString("resultCode"))) {

                ProductDetail productDetail = new ProductDetail();

                // These fields are required; any missing one, or a missing "Item" array below, is
                // reported as server busy.
                productDetail.setProductCode(json.getString("productCode"));
                productDetail.setIsStore(json.getString("isStore"));
                // The title comes from productName, and further down the description comes from
                // productDes.
                productDetail.setTitle(json.getString("productName"));
                productDetail.setCategoryId(json.getString("categoryId"));
                productDetail.setFitProvinces(json.getString("fitProvinces"));
                // is3G is optional: absent becomes an empty string, and surrounding whitespace is
                // trimmed.
                productDetail.setIs3G(json.optString("is3G").trim());
                productDetail.setEffectFlag(json.getString("effectFlag"));
                productDetail.setCategoryName(json.getString("categoryName"));
                productDetail.setRecommendWay(json.getString("recommendWay"));
                productDetail.setDescription(json.getString("productDes"));
                productDetail.setProductImageUrl(json.getString("productImageUrl"));
                // productPrice is kept as the raw string, with no number parsing here.
                productDetail.setProductPrice(json.getString("productPrice"));
                productDetail.setTwoConfirmation(json.getString("twoConfirmation"));

                // A missing shareImageUrl becomes "", which then fails the length check and stays
                // "".
                String shareImageUrl=json.optString("shareImageUrl").trim();
                // The slogan is optional and only trimmed, with no length check.
                String shareSlogan=json.optString("shareSlogan").trim();
                // Share image URLs shorter than five characters after trimming are dropped; for
                // example " abc " trims to "abc", length 3, and is stored as "".
                shareImageUrl=shareImageUrl.length()<5?"":shareImageUrl;

                productDetail.setShareImageUrl(shareImageUrl);
                productDetail.setShareSlogan(shareSlogan);

                // get related products


                List<ProductListItem> list = new ArrayList<ProductListItem>();

                // An empty Item array gives an empty, non-null item list.
                JSONArray array = json.getJSONArray("Item");
                for (int i = 0; i < array.length(); i++) {

                    JSONObject obj = (JSONObject) array.opt(i);

                    ProductListItem item = new ProductListItem();

                    // Related items read productCode and productImageUrl into productId and
                    // imageUrl; the other ProductListItem fields are not set here.
                    item.setProductId(obj.getString("productCode"));
                    // Each related item needs productCode, productName and productImageUrl, and
                    // one missing key fails the whole reply with reportServerBusy, not just that
                    // item.
                    item.setProductName(obj.getString("productName"));
                    item.setImageUrl(obj.getString("productImageUrl"));

                    list.add(item);
                }

                // The list is attached only after the loop completes, so the detail never holds a
                // partial list.
                productDetail.setItems(list);


                // The Callback receives the ProductDetail object itself as its result.
                callback.onSuccess(productDetail);

            } else {
                // deal result code error
                String failCode = json.optString("failCode");
                // optString yields "" when failCode or failDesc is absent.
                String failDesc = json.optString("failDesc");
                // The retry repeats getProductInfo with the same context, productCode and callback.
                owner.handleLoginFailure(context, callback, failCode, failDesc, new ProductInfoRetry(this, context, productCode,  callback));
            }
        } catch (JSONException e) {
            // A JSON error from any required read, in the detail or in an item, ends here, and no
            // partial detail is delivered.
            owner.reportServerBusy(callback);
        }

    }
}
