package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

/**
 * Fetches the same page of flow records again after a relogin. onRelogin calls getExcessFlowUsers
 * on the MmsApi held by the owning FlowListCallback, passing the context, page number, page size,
 * type and callback captured from the failed reply.
 */
class FlowListRetry implements OnReloginListener {
    final FlowListCallback owner;
    private final Callback callback;
    private final Context context;
    private final String type;
    private final int pageNo;
    private final int pageSize;

    FlowListRetry(FlowListCallback owner, Context context, int pageNo, int pageSize, String type, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.getExcessFlowUsers(this.context, this.pageNo, this.pageSize, this.type, this.callback);
    }
}
