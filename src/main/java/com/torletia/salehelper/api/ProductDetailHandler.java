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

/**
 * Builds an AppDetail from a product detail response and hands it to the callback. Non-zero
 * results get a retry prompt.
 */
class ProductDetailHandler extends RequestCallBack {
    ProductDetailHandler(MmsApi mmsapi, Callback callback1, Context context1, String s)
    {
        super();
        owner = mmsapi;
        callback = callback1;
        context = context1;
        productCode = s;
    }

    @Override
    public void onFailure(HttpException httpexception, String s)
    {
        owner.reportRequestError(callback, httpexception);
    }

    @Override
    public void onSuccess(ResponseInfo responseinfo)
    {
        try
        {
            // Every field read with getString or getJSONArray is required. One missing key aborts
            // the whole detail with a parse error. Only the two share fields use optString and may
            // be absent.
            JSONObject jsonobject = new JSONObject((String)responseinfo.result);
            String s = jsonobject.getString("resultCode");
            if ("0".equals(s))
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
                // Both share values are trimmed, and an absent key gives an empty string. For
                // example, "  abc " becomes "abc".
                String s1 = jsonobject.optString("shareImageUrl").trim();
                String s2 = jsonobject.optString("shareSlogan").trim();
                String s3;
                // a share image url shorter than 5 characters counts as none
                if (s1.length() < 5)
                    s3 = "";
                else
                    s3 = s1;
                appdetail.setShareImageUrl(s3);
                appdetail.setShareSlogan(s2);
                List arraylist = new ArrayList();
                List arraylist1 = new ArrayList();
                // Image paths come from "list" and related products from "Item". Both arrays must
                // be present, but either may be empty.
                JSONArray jsonarray1 = jsonobject.getJSONArray("list");
                for (int i = 0; i < jsonarray1.length(); i++)
                {
                    // Each entry must be an object that holds an imagePath string.
                    JSONObject jsonobject2 = (JSONObject)jsonarray1.opt(i);
                    ImageInfo imageinfo = new ImageInfo();
                    imageinfo.url = jsonobject2.getString("imagePath");
                    arraylist.add(imageinfo);
                }
                appdetail.setImages(arraylist);
                JSONArray jsonarray = jsonobject.getJSONArray("Item");
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    // Each related product entry needs both productCode and productImageUrl.
                    JSONObject jsonobject1 = (JSONObject)jsonarray.opt(i);
                    ProductItem productitem = new ProductItem();
                    productitem.productCode = jsonobject1.getString("productCode");
                    productitem.productImageUrl = jsonobject1.getString("productImageUrl");
                    arraylist1.add(productitem);
                }
                appdetail.setProducts(arraylist1);
                callback.onSuccess(appdetail);
                return;
            }
            // Reached only for a non-zero resultCode, because the success branch returns first.
            owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new ProductDetailRetry(this, context, productCode, callback));
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
        }
    }

    final MmsApi owner;
    private final Callback callback;
    private final Context context;
    private final String productCode;
}
