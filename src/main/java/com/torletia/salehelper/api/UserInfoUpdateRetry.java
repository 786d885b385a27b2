/*
 * Resends a user-info update that failed on login, once the user has logged in again, with the
 * same five values and callback the first request used.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class UserInfoUpdateRetry implements OnReloginListener {
    final UserInfoUpdateCallback owner;
    private final Callback callback;
    private final Context context;
    private final String address;
    private final String bcpImgUrl;
    private final String phone;
    private final String userName;
    private final String remark;

    /**
     * The constructor expects the values in updateUserInfo's order, with context first and
     * callback last.
     */
    UserInfoUpdateRetry(UserInfoUpdateCallback owner, Context context, String bcpImgUrl, String userName, String remark, String phone, String address, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.bcpImgUrl = bcpImgUrl;
        this.userName = userName;
        this.remark = remark;
        this.phone = phone;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        // Goes through the originating callback's api field to reach MmsApi.
        this.owner.api.updateUserInfo(this.context, this.bcpImgUrl, this.userName, this.remark, this.phone, this.address, this.callback);
    }
}
