/*
 * Closes the given dialog, then opens LoginActivity from the same context. The intent carries the
 * key held in AppConstants.extraIsBack with the value true, so changing that mutable field changes
 * the extra name that is sent.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torletia.salehelper.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Context context;

    LoginClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(AppConstants.extraIsBack, true);
        context.startActivity(intent);
    }
}
