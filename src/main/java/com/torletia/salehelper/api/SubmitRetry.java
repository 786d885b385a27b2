package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

 /**
  * Resends modifyAccount with the six values captured from the failed submit, so the retry changes
  * the account exactly as first requested.
  */
 class SubmitRetry implements OnReloginListener {
    final SubmitCallback owner;
    private final Context context;
    private final Callback callback;

     private final String value1;
     private final String value2;

     private final String value3;
     private final String value4;
     private final String value5;
     private final String value6;

     /**
      * Callback comes last here but second in SubmitCallback's constructor; keep the call sites
      * matched.
      */
     SubmitRetry(SubmitCallback self, Context context, String value1, String value2, String value3, String value4, String value5, String value6, Callback callback) {
        this.owner = self;
        this.context = context;
        this.value1=value1;
        this.value2=value2;
        this.value3=value3;
        this.value4=value4;
        this.value5=value5;
        this.value6=value6;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        owner.owner.modifyAccount(context,value1,value2,value3,value4,value5,value6,callback);
    }
}
