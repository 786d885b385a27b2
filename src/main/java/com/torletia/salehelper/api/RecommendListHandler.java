/*
 * Turns a page of recommendation history into a List of RecommendRecord, one per entry of the
 * lowercase "item" array, and hands it to the callback. A non-"0" resultCode goes to
 * handleLoginFailure with a RecommendListRetry that holds the same dates, page size, page number,
 * status, phone and type. Transport errors go to reportRequestError, and parse failures go to
 * reportServerBusy. An empty array delivers an empty list.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.torletia.salehelper.model.RecommendRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendListHandler extends RequestCallBack {
    /**
     * The query values are only stored here for the retry; the constructor's order after context
     * matches queryRecommendList's order, which keeps the retry call lined up.
     */
    RecommendListHandler(MmsApi owner, Callback callback, Context context, String beginDate, String endDate, int pageSize, int pageNum, String status, String phone, String type)
    {
        super();
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.status = status;
        this.phone = phone;
        this.type = type;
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
                List arraylist = new ArrayList();
                JSONArray jsonarray;
                int i;
                jsonarray = jsonobject.getJSONArray("item");
                i = 0;
                while (i < jsonarray.length()) 
                {
                    // Each entry needs all ten keys read below; one missing key drops the whole
                    // page into the catch and reports the server as busy.
                    JSONObject item = (JSONObject)jsonarray.opt(i);
                    RecommendRecord recommendrecord = new RecommendRecord();
                    // Server keys differ from the record's names: bizObjAcc fills the phone,
                    // recommendWay the channel, recommendDateTime the recommend time, and
                    // openDateTime the order time.
                    recommendrecord.setPhone(item.getString("bizObjAcc"));
                    recommendrecord.setProductName(item.getString("productName"));
                    recommendrecord.setStatus(item.getString("status"));
                    recommendrecord.setProductId(item.getString("productId"));
                    // The key is spelled "recommenType" in the response and must stay spelled that
                    // way for the lookup to succeed.
                    recommendrecord.setRecommendType(item.getString("recommenType"));
                    recommendrecord.setCommission(item.getString("commission"));
                    recommendrecord.setPrice(item.getString("productPrice"));
                    recommendrecord.setChannel(item.getString("recommendWay"));
                    recommendrecord.setRecommendTime(item.getString("recommendDateTime"));
                    recommendrecord.setOrderTime(item.getString("openDateTime"));
                    // errorMessage is the only optional key; without it, the fail reason keeps
                    // RecommendRecord's initial value.
                    if (item.has("errorMessage"))
                        recommendrecord.setFailReason(item.getString("errorMessage"));
                    arraylist.add(recommendrecord);
                    i++;
                }
                callback.onSuccess(arraylist);
            } else
            {
                // The retry gets the same pageNum, so a re-login repeats the page that failed
                // rather than moving on.
                owner.handleLoginFailure(context, callback, jsonobject.optString("failCode"), jsonobject.optString("failDesc"), new RecommendListRetry(this, context, beginDate, endDate, pageSize, pageNum, status, phone, type, callback));
            }
            return;
        }
        catch (JSONException e)
        {
            owner.reportServerBusy(callback);
        }
    }

    /**
     * Package-private so that RecommendListRetry can reach queryRecommendList through
     * parent.owner.
     */
    final MmsApi owner;
    private final Callback callback;
    private final Context context;
    private final String beginDate;
    private final String endDate;
    private final int pageSize;
    private final int pageNum;
    private final String status;
    private final String phone;
    private final String type;
}
