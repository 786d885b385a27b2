package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ChainNoRetry
        implements OnReloginListener {
    /**
     * Parameter order is chainNo, productCode, rate, bindType, type. This differs from the
     * handler's constructor, which takes bindType first.
     */
    ChainNoRetry(ChainNoHandler parent, Context context, String chainNo, String productCode, String rate, String bindType, String type, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.chainNo = chainNo;
        this.productCode = productCode;
        this.rate = rate;
        this.bindType = bindType;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // After the re-login this repeats acceptRecommend with the same values and callback.
        parent.owner.acceptRecommend(context, chainNo, productCode, rate, bindType, type, callback);
    }

    final ChainNoHandler parent;
    private final Context context;
    private final String chainNo;
    private final String productCode;
    private final String rate;
    private final String bindType;
    private final String type;
    private final Callback callback;
}
