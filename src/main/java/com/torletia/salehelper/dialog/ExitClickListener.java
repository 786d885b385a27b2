/*
 * Negative-button handler for the update dialog. It always dismisses the dialog, and when the
 * force flag is "0" it also finishes the hosting Activity.
 */
package com.torletia.salehelper.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    private final String forceFlag;
    private final Context context;

    ExitClickListener(String forceFlag, Context context) {
        this.forceFlag = forceFlag;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // In that case the context must be an Activity, since it is cast before finish() is
        // called.
        if ("0".equals(forceFlag)) {
            ((Activity) context).finish();
        }
    }
}
