package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class AddedValueRetry
        implements OnReloginListener {
    AddedValueRetry(AddedValueHandler addedvaluehandler, Context context1, String mobile, String orderNo, int pageNo, int pageSize, String productType, String beginString, String endString, Callback callback)
    {
        parent = addedvaluehandler;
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
        // Confirming repeats getRecomDetail with the original mobile, order number, paging,
        // product type, dates and callback.
        parent.owner.getRecomDetail(context, mobile, orderNo, pageNo, pageSize, productType, beginDate, endDate, callback);
    }

    final AddedValueHandler parent;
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
