package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ActionRetry
        implements OnReloginListener {
    ActionRetry(ActionHandler actionhandler, Context context1, String mobile, String orderNo, Callback callback)
    {
        parent = actionhandler;
        context = context1;
        this.mobile = mobile;
        this.orderNo = orderNo;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // Confirming re-sends saveRequest with the original mobile, order number and callback.
        parent.owner.saveRequest(context, mobile, orderNo, callback);
    }

    final ActionHandler parent;
    private final Context context;
    private final String mobile;
    private final String orderNo;
    private final Callback callback;
}
