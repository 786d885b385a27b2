/*
 * Parses the category tree reply and hands the full list to the caller's Callback. Each top-level
 * CategoryItem gets SubCategoryItem children from its "typeProductTree" array. The raw reply is
 * kept in two places: the "moneytree" preference, for successful replies only, and
 * AppConstants.lastArea, for any reply with a resultCode. Other result codes go to
 * handleLoginFailure with a MoneyTreeRetry. JSON errors blank the preference and report the server
 * as busy.
 */
package com.torletia.salehelper.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.CategoryItem;
import com.torletia.salehelper.model.SubCategoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MoneyTreeCallback extends RequestCallBack<String> {
    final MmsApi dispatcher;
    private final Callback callback;
    private final Context context;
    MoneyTreeCallback(MmsApi dispatcher, Callback callback, Context context) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        dispatcher.reportRequestError(callback, error);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            String resultCode = jo.getString("resultCode");
            // 缓存
            SharedPreferences.Editor sfs = Utils.getPreferences(context).edit();
            // Only a success reply replaces the cache, before its items are parsed. A reply
            // without resultCode throws before this point.
            if ("0".equals(resultCode)) {
                sfs.putString("moneytree", responseInfo.result);
                sfs.commit();
            }
            // Unlike the preference, this takes the raw text of failure replies too, and the catch
            // below does not reset it.
            AppConstants.lastArea = responseInfo.result;
            // The same code is checked a second time here. By now the cache write above has
            // already been committed, before any item is parsed.
            if ("0".equals(resultCode)) {
                List<CategoryItem> itemList = new ArrayList<CategoryItem>();
                JSONArray ja = jo.getJSONArray("Item");
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = (JSONObject) ja.opt(i);
                    CategoryItem item = new CategoryItem();
                    item.id = o.getString("id");
                    item.imageUrl = o.getString("imageUrl");
                    item.name = o.getString("name");
                    item.type = o.getString("type");
                    item.description = o.getString("description");
                    // Only "url" is optional ("" when missing); the other five keys must be
                    // present.
                    item.webUrl = o.optString("url");
                    ArrayList<SubCategoryItem> itemList2 = new ArrayList<SubCategoryItem>();

                    // Every category must carry this array. An empty array gives a category with
                    // no children, while a missing one throws and ends the whole parse.
                    JSONArray ja2 = o.getJSONArray("typeProductTree");
                    for (int j = 0; j < ja2.length(); j++) {
                        JSONObject o2 = (JSONObject) ja2.opt(j);
                        SubCategoryItem item2 = new SubCategoryItem();
                        item2.id = o2.getString("id");
                        item2.imageUrl = o2.getString("imageUrl");
                        item2.name = o2.getString("name");
                        item2.type = o2.getString("type");
                        item2.description = o2.getString("description");
                        itemList2.add(item2);
                    }
                    item.setChildren(itemList2);
                    itemList.add(item);
                }
                callback.onSuccess(itemList);
            } else {
                String message = jo.optString("failDesc");
                String code = jo.optString("failCode");
                dispatcher.handleLoginFailure(context, callback, code, message,
                        new MoneyTreeRetry(this, context, callback));
            }
        } catch (JSONException e) {
            // 清除缓存
            SharedPreferences.Editor sfs = Utils.getPreferences(context).edit();
            // Example: a "0" reply whose second category lacks "description" is committed above,
            // then throws in the loop and is replaced by "" here. AppConstants.lastArea keeps the
            // full reply text.
            sfs.putString("moneytree", "");
            sfs.commit();
            dispatcher.reportServerBusy(callback);
        }
    }

}
