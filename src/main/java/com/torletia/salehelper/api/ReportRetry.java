package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnConfirmListener;

class ReportRetry
        implements OnConfirmListener {
    ReportRetry(ReportHandler parent, Context context, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onConfirm()
    {
        // Confirming repeats getRecommendDetail with the original context and callback.
        parent.owner.getRecommendDetail(context, callback);
    }

    final ReportHandler parent;
    private final Context context;
    private final Callback callback;
}
