/*
 * Finishes the activation flow from the result layout: it hides the soft keyboard for the clicked
 * view's window, then closes the shared product dialog.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;
import android.view.View;

class DoneClickListener implements View.OnClickListener {
    private final Context context;
    final ActivateCallback parent;

    DoneClickListener(ActivateCallback parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ProductDialog.hideKeyboard(context, v);
        ProductDialog.dialog.dismiss();
    }
}
