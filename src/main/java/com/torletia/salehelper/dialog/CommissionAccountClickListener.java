/*
 * Opens CommissionAccountActivity when a dialog button is pressed, using the context passed in at
 * construction, then dismisses the dialog that fired the click.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.torletia.salehelper.activity.CommissionAccountActivity;

class CommissionAccountClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    CommissionAccountClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.context.startActivity(new Intent(this.context, CommissionAccountActivity.class));
        dialog.dismiss();
    }
}
