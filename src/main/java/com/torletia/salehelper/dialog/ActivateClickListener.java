/*
 * Click handler on the code input layout's title that sends the typed code for binding. It reads
 * the code from the static ProductDialog.codeInput and pairs it with ProductDialog.activationCode.
 * ProductCodeCallback attaches this listener only after the activation-code request succeeds, so
 * that code is set by then.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.api.MmsApi;

class ActivateClickListener implements View.OnClickListener {
    private final View resultView;
    private final Context context;
    private final TextView resultText;
    final ProductCodeCallback parent;

    ActivateClickListener(ProductCodeCallback parent, Context context,
                          View resultView, TextView resultText) {
        this.parent = parent;
        this.context = context;
        this.resultView = resultView;
        this.resultText = resultText;
    }

    @Override
    public void onClick(View v) {
        // Only when isCodeValid accepts codeInput is a loading dialog created and bindBcpOpen
        // called. Otherwise the click does nothing.
        if (ProductDialog.isCodeValid(ProductDialog.codeInput.getText().toString().trim())) {
            // The loading dialog is handed to ActivateCallback, which dismisses it on both success
            // and failure.
            Dialog dialog = LoadingDialog.create(context, false);
            String code = ProductDialog.codeInput.getText().toString().trim();
            MmsApi.getInstance().bindBcpOpen(context, ProductDialog.activationCode, code,
                    new ActivateCallback(this, resultView, dialog, resultText, context));
        }
    }
}
