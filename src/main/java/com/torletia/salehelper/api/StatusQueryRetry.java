package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class StatusQueryRetry
        implements OnReloginListener {
    StatusQueryRetry(StatusQueryHandler statusqueryhandler, Context context1, String mobile, String orderNo, Callback callback)
    {
        parent = statusqueryhandler;
        context = context1;
        this.mobile = mobile;
        this.orderNo = orderNo;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // Confirming repeats bindBcpOpen with the original mobile, order number and callback.
        parent.owner.bindBcpOpen(context, mobile, orderNo, callback);
    }

    final StatusQueryHandler parent;
    private final Context context;
    private final String mobile;
    private final String orderNo;
    private final Callback callback;
}
