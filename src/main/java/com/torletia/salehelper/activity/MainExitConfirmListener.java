/*
 * Confirming the exit dialog passes MainActivity to ActivityStack.removeActivity, the same call
 * WelcomeActivity makes on a back press, instead of calling finish directly.
 */
package com.torletia.salehelper.activity;

import android.content.DialogInterface;

import com.torletia.salehelper.dialog.ActivityStack;

class MainExitConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    MainExitConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityStack.removeActivity(mainActivity);
    }

}
