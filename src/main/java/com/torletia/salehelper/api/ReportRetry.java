/*
 * Holds the context and callback of a report request so that, after re-login, the request can be
 * issued again through the owner of the ReportHandler that built it.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ReportRetry
        implements OnReloginListener {
    ReportRetry(ReportHandler parent, Context context, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // After the re-login this repeats getRecommendDetail with the original context and callback.
        parent.owner.getRecommendDetail(context, callback);
    }

    /**
     * Read only to reach owner; the handler's own state is never used.
     */
    final ReportHandler parent;
    private final Context context;
    private final Callback callback;
}
