/*
 * Stores the arguments of an added-value detail query so that the same query can be sent again
 * later. AddedValueHandler builds it when resultCode is not "0" and passes it to
 * handleLoginFailure as an OnReloginListener. The parent handler is kept only to reach its owner.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class AddedValueRetry
        implements OnReloginListener {
    /**
     * After the parent, the arguments are in getRecomDetail's order. AddedValueHandler's
     * constructor takes the callback and context first instead, so check both orders when adding
     * or reordering a query value.
     */
    AddedValueRetry(AddedValueHandler parent, Context context, String recommendType, String recommendStatus, int pageNo, int pageSize, String beginDate, String endDate, String phone, Callback callback)
    {
        this.parent = parent;
        this.context = context;
        this.recommendType = recommendType;
        this.recommendStatus = recommendStatus;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onRelogin()
    {
        // After the re-login this repeats getRecomDetail with the original recommend type and status, paging,
        // dates, phone and callback.
        parent.owner.getRecomDetail(context, recommendType, recommendStatus, pageNo, pageSize, beginDate, endDate, phone, callback);
    }

    /**
     * Used only for its owner field; no other state of the handler is read.
     */
    final AddedValueHandler parent;
    private final Context context;
    private final String recommendType;
    private final String recommendStatus;
    private final int pageNo;
    private final int pageSize;
    private final String beginDate;
    private final String endDate;
    private final String phone;
    private final Callback callback;
}
