/*
 * Parses one page of a knowledge search reply into HelpItem objects, each with title, content and
 * id, and passes the list to the Callback. A non-zero resultCode goes to MmsApi.handleLoginFailure
 * with a KnowledgeListRetry that repeats the search with the same keyword, page number, page size
 * and callback. Network failures and unparsable replies are reported through MmsApi.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.torletia.salehelper.model.HelpItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KnowledgeListCallback extends RequestCallBack<String> {
    final MmsApi api;
    private final Callback callback;
    private final Context context;
    /**
     * Keyword and paging values are only carried forward into the retry object; parsing does not
     * use them.
     */
    private final String keyword;
    private final int pageNo;
    private final int pageSize;

    KnowledgeListCallback(MmsApi api, Callback callback, Context context, String keyword, int pageNo, int pageSize) {
        this.api = api;
        this.callback = callback;
        this.context = context;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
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
                List<HelpItem> list = new ArrayList();
                JSONArray items = json.getJSONArray("Item");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject ob = (JSONObject) items.opt(i);
                    HelpItem item = new HelpItem();
                    // All three fields use getString, so one element lacking knowledgeTitle,
                    // knowledgeContent or knowledgeId makes the whole page fail as server busy.
                    item.setTitle(ob.getString("knowledgeTitle"));
                    item.setContent(ob.getString("knowledgeContent"));
                    item.setId(ob.getString("knowledgeId"));
                    list.add(item);
                }
                // An empty Item array is delivered as an empty list.
                this.callback.onSuccess(list);
            } else {
                this.api.handleLoginFailure(this.context, this.callback, json.optString("failCode"), json.optString("failDesc"), new KnowledgeListRetry(this, this.context, this.keyword, this.pageNo, this.pageSize, this.callback));
            }
        } catch (JSONException e) {
            this.api.reportServerBusy(this.callback);
        }
    }
}
