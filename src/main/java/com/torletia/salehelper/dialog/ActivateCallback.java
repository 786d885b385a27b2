/*
 * Receives the bindBcpOpen result for the typed activation code. On success it swaps the shared
 * product content frame to the result layout, closes the loading dialog and arms the result text
 * to finish the flow. On failure it only closes the loading dialog and shows the error, so the
 * product dialog stays open for another try.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.api.Callback;

/**
 * Handles bindBcpOpen. resultView is the success layout, and resultText is its result text view,
 * which becomes the done action.
 */
class ActivateCallback implements Callback {
    private final Context context;
    private final Dialog dialog;
    private final TextView resultText;
    private final View resultView;
    final ActivateClickListener parent;

    ActivateCallback(ActivateClickListener parent, View resultView, Dialog dialog, TextView resultText,
                     Context context) {
        this.parent = parent;
        this.resultView = resultView;
        this.dialog = dialog;
        this.resultText = resultText;
        this.context = context;
    }

    public void onSubmitSuccess(String result) {
        ProductDialog.contentFrame.removeAllViews();
        ProductDialog.contentFrame.addView(resultView);
        dialog.dismiss();
        // The done listener is attached only here, so the result text does nothing until a bind
        // succeeds.
        resultText.setOnClickListener(new DoneClickListener(this, context));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        dialog.dismiss();
        ToastUtil.show(context, errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        onSubmitSuccess((String) data);
    }
}
