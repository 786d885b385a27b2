/*
 * Closes the dialog, shows the progress dialog, and sends the registration request again.
 */
package com.torletia.salehelper.activity;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final RegistActivity activity;

    RetryDialogListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.progressDialog.show();
        activity.submitRegistration();
    }
}
