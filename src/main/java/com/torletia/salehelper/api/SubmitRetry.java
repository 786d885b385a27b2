/*
 * Resends modifyAccount after a re-login. It uses the MmsApi reached through the SubmitCallback
 * that created it, together with the context, six account values and callback captured from the
 * failed submission.
 */
package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

 class SubmitRetry implements OnReloginListener {
    final SubmitCallback owner;
    private final Context context;
    private final Callback callback;

     private final String accountName;
     private final String accountNo;

     private final String bankId;
     private final String bankName;
     private final String id;
     private final String cityId;

     SubmitRetry(SubmitCallback self, Context context, String accountName, String accountNo, String bankId, String bankName, String id, String cityId, Callback callback) {
        this.owner = self;
        this.context = context;
        this.accountName=accountName;
        this.accountNo=accountNo;
        this.bankId=bankId;
        this.bankName=bankName;
        this.id=id;
        this.cityId=cityId;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        // The argument order must match modifyAccount: context, accountName, accountNo, bankId,
        // bankName, id, cityId, then callback.
        owner.owner.modifyAccount(context,accountName,accountNo,bankId,bankName,id,cityId,callback);
    }
}
