/*
 * A dialog button listener that does nothing but dismiss the dialog it belongs to.
 */
package com.torletia.salehelper.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
