package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ChainNoRetry
        implements OnReloginListener {
    /**
     * Parameter order is mobile, productCode, orderNo, bindType, extra. This differs from the
     * handler's constructor, which takes bindType first.
     */
    ChainNoRetry(ChainNoHandler chainnohandler, Context context1, String mobile, String productCode, String orderNo, String bindType, String extra, Callback callback)
    {
        parent = chainnohandler;
        context = context1;
        this.mobile = mobile;
        this.productCode = productCode;
        this.orderNo = orderNo;
        this.bindType = bindType;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // Confirming repeats acceptRecommend with the same values and callback.
        parent.owner.acceptRecommend(context, mobile, productCode, orderNo, bindType, extra, callback);
    }

    final ChainNoHandler parent;
    private final Context context;
    private final String mobile;
    private final String productCode;
    private final String orderNo;
    private final String bindType;
    private final String extra;
    private final Callback callback;
}
