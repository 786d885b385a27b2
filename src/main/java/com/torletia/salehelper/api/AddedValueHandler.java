/*
 * Handles the response to an added-value detail query. When resultCode is "0", it builds one
 * AddedValueSummary from three top-level counts, adds one AppRecord per entry of the "Item" array,
 * and passes the summary to the callback. Any other code goes to the owner's handleLoginFailure
 * with an AddedValueRetry that carries every query argument. Transport errors go to
 * reportRequestError, and bodies that cannot be parsed or are incomplete go to reportServerBusy.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.AddedValueSummary;
import com.torletia.salehelper.model.AppRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddedValueHandler extends RequestCallBack {
    AddedValueHandler(MmsApi owner, Callback callback, Context context, String recommendType, String recommendStatus, int pageNo, int pageSize, String beginDate, String endDate, String phone)
    {
        super();
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.recommendType = recommendType;
        this.recommendStatus = recommendStatus;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.phone = phone;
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
            // Each getString or getJSONArray below throws JSONException when its key is missing,
            // so an incomplete body ends in the catch and no partial summary is delivered.
            JSONObject jsonobject = new JSONObject((String)responseinfo.result);
            String resultCode = jsonobject.getString("resultCode");
            if ("0".equals(resultCode))
            {
                List arraylist;
                JSONArray jsonarray;
                int i;
                AddedValueSummary obj = new AddedValueSummary();
                // Response keys and summary fields differ in name: addedValueNum fills the ordered
                // amount, appNumber the recommend amount, and rechargeNumber the settled amount.
                obj.setOrderedAmount(jsonobject.getString("addedValueNum"));
                obj.setRecommendAmount(jsonobject.getString("appNumber"));
                obj.setSettledAmount(jsonobject.getString("rechargeNumber"));
                arraylist = new ArrayList();
                // The array key here is "Item" with a capital I. An empty array still gives a
                // summary with an empty record list.
                jsonarray = jsonobject.getJSONArray("Item");
                i = 0;
                while (i < jsonarray.length()) 
                {
                    JSONObject item = (JSONObject)jsonarray.opt(i);
                    AppRecord apprecord = new AppRecord();
                    apprecord.mobile = item.getString("mobile");
                    apprecord.productCode = item.getString("productCode");
                    apprecord.name = item.getString("productName");
                    apprecord.date = item.getString("recommendTime");
                    apprecord.status = item.getString("state");
                    apprecord.faceValue = item.getString("money");
                    // type is the only optional key in an entry; without it, rechargeType keeps
                    // AppRecord's own initial value.
                    if (item.has("type"))
                        apprecord.rechargeType = item.getString("type");
                    arraylist.add(apprecord);
                    i++;
                }
                obj.setRecords(arraylist);
                callback.onSuccess(obj);
            } else
            {
                // The retry keeps the same pageNo and pageSize, so after re-login it asks for the
                // page that failed, not the next one.
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new AddedValueRetry(this, context, recommendType, recommendStatus, pageNo, pageSize, beginDate, endDate, phone, callback));
            }
            return;
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
        }
    }

    /**
     * Package-private so that AddedValueRetry can reach the API through parent.owner.
     */
    final MmsApi owner;
    private final Callback callback;
    private final Context context;
    private final String recommendType;
    private final String recommendStatus;
    private final int pageNo;
    private final int pageSize;
    private final String beginDate;
    private final String endDate;
    private final String phone;
}
