/*
 * Closes the province popup when its close view is tapped, reaching the window through the owning
 * callback's activity.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class ProvincePopupDismissListener
    implements android.view.View.OnClickListener
{

    ProvincePopupDismissListener(ProvincePopupCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View view)
    {
        callback.activity.popupWindow.dismiss();
    }

    final ProvincePopupCallback callback;
}
