/*
 * Re-runs a knowledge search after a relogin. onRelogin calls getKnowledgeInfo on the MmsApi
 * reached through the owning KnowledgeListCallback. It passes the context, keyword, page number,
 * page size and callback captured when the first reply reported failure, so the same page is
 * requested again.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class KnowledgeListRetry implements OnReloginListener {
    final KnowledgeListCallback owner;
    private final Callback callback;
    private final Context context;
    private final String keyword;
    private final int pageNo;
    private final int pageSize;

    KnowledgeListRetry(KnowledgeListCallback owner, Context context, String keyword, int pageNo, int pageSize, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.getKnowledgeInfo(this.context, this.keyword, this.pageNo, this.pageSize, this.callback);
    }
}
