/*
 * Click listener for the popup's close view. It holds the CityPopupCallback only to reach that
 * callback's activity and its current popupWindow.
 */
package com.torletia.salehelper.activity;

import android.view.View;

/**
 * Closes whichever popup activity.popupWindow holds at click time, which is not necessarily the
 * one this listener was attached to.
 */
class CityPopupDismissListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        callback.activity.popupWindow.dismiss();
    }

    final CityPopupCallback callback;

    CityPopupDismissListener(CityPopupCallback callback)
    {
        this.callback = callback;
    }
}
