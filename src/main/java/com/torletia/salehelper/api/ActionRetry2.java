package com.torletia.salehelper.api;

import android.content.Context;

import com.torletia.salehelper.task.OnReloginListener;

class ActionRetry2 implements OnReloginListener {
    final ActionCallback owner;
    private final Callback callback;
    private final Context context;
    private final String fifthArg;
    private final String firstArg;
    private final String fourthArg;
    private final String secondArg;
    private final String thirdArg;

    ActionRetry2(ActionCallback owner, Context context, String firstArg, String secondArg, String thirdArg, String fourthArg, String fifthArg, Callback callback) {
        this.owner = owner;
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.callback = callback;
    }

    @Override
    public void onRelogin() {
        this.owner.api.updateUserInfo(this.context, this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, this.fifthArg, this.callback);
    }
}
