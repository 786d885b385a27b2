/*
 * Closes the given dialog, then opens RegistActivity from the same context with no extras, unlike
 * LoginClickListener, which adds the extraIsBack flag. The dialog is dismissed before the new
 * activity starts.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torletia.salehelper.activity.RegistActivity;

class RegisterClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Context context;

    RegisterClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }
}
