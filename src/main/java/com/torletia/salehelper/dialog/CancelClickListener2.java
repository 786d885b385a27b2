package com.torletia.salehelper.dialog;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    CancelClickListener2() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
