/*
 * Click handler that only dismisses the dialog passed to its constructor when the view is clicked.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
