/*
 * Click handler for a view that closes the Dialog it was built with; the clicked view is otherwise
 * ignored.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener
    implements android.view.View.OnClickListener
{

    DialogDismissListener(RegistActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final RegistActivity activity;
    private final Dialog dialog;
}
