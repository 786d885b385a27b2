/*
 * Requests the same page of tagged users again after a relogin. It calls getTagUsers on the MmsApi
 * held by the owning PhoneTagListCallback, with the context, tag id, page number and callback
 * saved from the failed reply.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class PhoneTagListRetry implements OnReloginListener {
    final PhoneTagListCallback owner;
    private final Callback callback;
    private final Context context;
    private final String tagId;
    private final int pageNo;

    PhoneTagListRetry(PhoneTagListCallback owner, Context context, String tagId, int pageNo, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.tagId = tagId;
        this.pageNo = pageNo;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.getTagUsers(this.context, this.tagId, this.pageNo, this.callback);
    }
}
