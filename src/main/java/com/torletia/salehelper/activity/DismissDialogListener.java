/*
 * Only closes the dialog whose button was pressed; it changes nothing in the registration
 * activity.
 */
package com.torletia.salehelper.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final RegistActivity activity;

    DismissDialogListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
