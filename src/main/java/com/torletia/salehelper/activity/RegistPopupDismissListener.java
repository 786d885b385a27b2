package com.torletia.salehelper.activity;

import android.view.View;

/**
 * Closes whichever popup activity.popupWindow holds at click time, which is not necessarily the
 * one this listener was attached to.
 */
class RegistPopupDismissListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        callback.activity.popupWindow.dismiss();
    }

    final RegistPopupCallback callback;

    RegistPopupDismissListener(RegistPopupCallback callback)
    {
        this.callback = callback;
    }
}
