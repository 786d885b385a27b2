/*
 * Closes the recommendation dialog that ProductListPage builds when the dialog's close button is
 * tapped.
 */
package com.torletia.salehelper.home2;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener
{

    final ProductListPage page;
    private final Dialog dialog;

    DialogDismissListener(ProductListPage productListPage, Dialog dialog)
    {
        page = productListPage;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
