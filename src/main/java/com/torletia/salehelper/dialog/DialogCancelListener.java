/*
 * Click handler that dismisses whichever dialog it was built with; it keeps no other state.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
