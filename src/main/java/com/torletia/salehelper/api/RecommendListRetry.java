package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class RecommendListRetry
        implements OnReloginListener {
    /**
     * Holds a copy of the query values. The retry needs nothing from the handler except its
     * owner.
     */
    RecommendListRetry(RecommendListHandler parent, Context context, String beginDate, String endDate, int pageSize, int pageNum, String status, String phone, String type, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.status = status;
        this.phone = phone;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // Repeats queryRecommendList with the same dates, paging, status, phone and type.
        parent.owner.queryRecommendList(context, beginDate, endDate, pageSize, pageNum, status, phone, type, callback);
    }

    final RecommendListHandler parent;
    private final Context context;
    private final String beginDate;
    private final String endDate;
    private final int pageSize;
    private final int pageNum;
    private final String status;
    private final String phone;
    private final String type;
    private final Callback callback;
}
