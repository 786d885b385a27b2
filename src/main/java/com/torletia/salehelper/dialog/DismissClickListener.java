/*
 * Button handler whose only effect is to dismiss the dialog that was clicked.
 */
package com.torletia.salehelper.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
