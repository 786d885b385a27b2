/*
 * Handles the reply of a city-list request for one province, turning each entry of the citys array
 * into an AliasItem and handing the list to the Callback. Each AliasItem takes cityName as its
 * name and id as its id. A non-zero resultCode goes to MmsApi.handleLoginFailure together with a
 * CityListRetry carrying the same province and callback, so the request can be reissued. Transport
 * errors and unparsable replies are reported through MmsApi.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.AliasItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    /**
     * Kept only so the retry object can repeat the request for the same province; parsing does not
     * use it.
     */
    private final String provinceId;

    CityListCallback(MmsApi api, Callback callback, Context context, String provinceId) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.provinceId = provinceId;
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
                List<AliasItem> list = new ArrayList();
                JSONArray cities = json.getJSONArray("citys");
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject ob = (JSONObject) cities.opt(i);
                    AliasItem item = new AliasItem();
                    // getString throws on a missing cityName or id, which drops the whole list and
                    // reports server busy instead.
                    item.setName(ob.getString("cityName"));
                    item.setId(ob.getString("id"));
                    list.add(item);
                }
                this.callback.onSuccess(list);
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new CityListRetry(this, this.context, this.provinceId, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
