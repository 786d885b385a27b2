/*
 * Closes the agreement dialog and ticks the registration activity's agreement checkbox when the
 * bound view is clicked.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.view.View;

class AgreementDialogListener implements View.OnClickListener {

    final RegistActivity activity;
    private final Dialog dialog;

    AgreementDialogListener(RegistActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the checkbox is ticked.
        this.dialog.dismiss();
        activity.agreementCheck.setChecked(true);
    }
}
