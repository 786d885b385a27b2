package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.api.Callback;

/**
 * Handles bindBcpOpen. view is the success layout, and button is its result text view, which
 * becomes the done action.
 */
class ActivateCallback implements Callback {
    private final Context context;
    private final Dialog dialog;
    private final TextView button;
    private final View view;
    final ActivateClickListener parent;

    ActivateCallback(ActivateClickListener parent, View view, Dialog dialog, TextView button,
                     Context context) {
        this.parent = parent;
        this.view = view;
        this.dialog = dialog;
        this.button = button;
        this.context = context;
    }

    public void onSubmitSuccess(String result) {
        // Swaps the frame to the success layout, then closes the loading dialog.
        ProductDialog.contentFrame.removeAllViews();
        ProductDialog.contentFrame.addView(view);
        dialog.dismiss();
        button.setOnClickListener(new DoneClickListener(this, context));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // On failure only the loading dialog closes. The product dialog stays on the input screen
        // so the code can be entered again.
        dialog.dismiss();
        ToastUtil.show(context, errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a String, or the cast throws.
        onSubmitSuccess((String) data);
    }
}
