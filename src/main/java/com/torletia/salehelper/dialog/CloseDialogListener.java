/*
 * Closes the shared product dialog from the option layout's close icon.
 */
package com.torletia.salehelper.dialog;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ProductDialog.dialog.dismiss();
    }
}
