package com.torletia.salehelper.activity;

import android.view.View;

class SecondaryPopupDismissListener
    implements android.view.View.OnClickListener
{

    SecondaryPopupDismissListener(SecondaryPopupCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View view)
    {
        callback.activity.popupWindow.dismiss();
    }

    final SecondaryPopupCallback callback;
}
