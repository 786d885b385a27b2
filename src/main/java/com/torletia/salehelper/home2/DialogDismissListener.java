package com.torletia.salehelper.home2;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the recommend dialog and does nothing else.
 */
class DialogDismissListener implements android.view.View.OnClickListener
{

    final ProductListPage page;
    private final Dialog dialog;

    DialogDismissListener(ProductListPage productlistpage, Dialog dialog1)
    {
        page = productlistpage;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
