/*
 * Dialog click listener for MainActivity whose onClick is empty, so pressing its button runs no
 * code of its own.
 */
package com.torletia.salehelper.activity;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    MainDialogDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
