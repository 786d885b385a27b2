/*
 * Closes the shared product dialog from the code input layout's close icon.
 */
package com.torletia.salehelper.dialog;

import android.view.View;

class CloseInputDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ProductDialog.dialog.dismiss();
    }
}
