package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class RecommendListRetry
        implements OnReloginListener {
    /**
     * Holds a copy of the query values. Confirming needs nothing from the handler except its
     * owner.
     */
    RecommendListRetry(RecommendListHandler recommendlisthandler, Context context1, String mobile, String orderNo, int pageNo, int pageSize, String productType, String beginString, String endString, Callback callback)
    {
        parent = recommendlisthandler;
        context = context1;
        this.mobile = mobile;
        this.orderNo = orderNo;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.productType = productType;
        beginDate = beginString;
        endDate = endString;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // Repeats queryRecommendList with the same page number, page size, product type and dates.
        parent.owner.queryRecommendList(context, mobile, orderNo, pageNo, pageSize, productType, beginDate, endDate, callback);
    }

    final RecommendListHandler parent;
    private final Context context;
    private final String mobile;
    private final String orderNo;
    private final int pageNo;
    private final int pageSize;
    private final String productType;
    private final String beginDate;
    private final String endDate;
    private final Callback callback;
}
