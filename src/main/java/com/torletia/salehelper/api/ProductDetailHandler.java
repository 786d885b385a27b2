/*
 * Builds an AppDetail from a product detail response and passes it to the callback. With
 * resultCode "0" it copies eight required top-level strings and two optional trimmed share fields.
 * It then fills an image list from the "list" array and a related-product list from the "Item"
 * array. Any other code, or a success path that returns early, goes to handleLoginFailure with a
 * ProductDetailRetry for the same product code. A missing required key anywhere reports a busy
 * server and delivers nothing, even if appdetail was partly filled.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.AppDetail;
import com.torletia.salehelper.model.ImageInfo;
import com.torletia.salehelper.model.ProductItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailHandler extends RequestCallBack {
    ProductDetailHandler(MmsApi owner, Callback callback, Context context, String productCode)
    {
        super();
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.productCode = productCode;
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
            String resultCode = jsonobject.getString("resultCode");
            if ("0".equals(resultCode))
            {
                AppDetail appdetail = new AppDetail();
                appdetail.setName(jsonobject.getString("productName"));
                appdetail.setImageUrl(jsonobject.getString("imageUrl"));
                appdetail.setSize(jsonobject.getString("appSize"));
                appdetail.setProductCode(jsonobject.getString("productCode"));
                appdetail.setDescription(jsonobject.getString("productDes"));
                appdetail.setDownUrl(jsonobject.getString("downUrl"));
                appdetail.setAppVersion(jsonobject.getString("appVersion"));
                appdetail.setIsStore(jsonobject.getString("isStore"));
                // optString gives an empty string for a missing key; trimming means a value of
                // only spaces also counts as empty.
                String shareImageUrl = jsonobject.optString("shareImageUrl").trim();
                String shareSlogan = jsonobject.optString("shareSlogan").trim();
                String validImageUrl;
                // a share image url shorter than 5 characters counts as none
                if (shareImageUrl.length() < 5)
                    validImageUrl = "";
                else
                    validImageUrl = shareImageUrl;
                appdetail.setShareImageUrl(validImageUrl);
                appdetail.setShareSlogan(shareSlogan);
                List images = new ArrayList();
                List products = new ArrayList();
                // Both arrays are required. If "list" or "Item" is missing, the whole detail is
                // dropped in the catch.
                JSONArray imageArray = jsonobject.getJSONArray("list");
                for (int i = 0; i < imageArray.length(); i++)
                {
                    JSONObject image = (JSONObject)imageArray.opt(i);
                    ImageInfo imageinfo = new ImageInfo();
                    // Each image entry supplies only imagePath. The index i restarts at 0 for the
                    // product loop below.
                    imageinfo.url = image.getString("imagePath");
                    images.add(imageinfo);
                }
                appdetail.setImages(images);
                JSONArray productArray = jsonobject.getJSONArray("Item");
                for (int i = 0; i < productArray.length(); i++)
                {
                    JSONObject product = (JSONObject)productArray.opt(i);
                    ProductItem productitem = new ProductItem();
                    productitem.productCode = product.getString("productCode");
                    productitem.productImageUrl = product.getString("productImageUrl");
                    products.add(productitem);
                }
                appdetail.setProducts(products);
                callback.onSuccess(appdetail);
                return;
            }
            // Reached only when resultCode is not "0", because the success branch returns after
            // delivering the detail.
            owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new ProductDetailRetry(this, context, productCode, callback));
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
        }
    }

    /**
     * Package-private so that ProductDetailRetry can call getProductDetail through parent.owner.
     */
    final MmsApi owner;
    private final Callback callback;
    private final Context context;
    private final String productCode;
}
