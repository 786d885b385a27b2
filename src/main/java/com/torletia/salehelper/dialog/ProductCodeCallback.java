package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.task.OnTextChangedListener;
import com.torletia.salehelper.api.Callback;

/**
 * Handles the activation-code request. contentView is the code input layout, and nextButton holds
 * its title_tv view.
 */
class ProductCodeCallback implements Callback {
    private final Context context;
    private final Dialog dialog;
    private final View contentView;
    private final OnTextChangedListener listener;
    private final String phone;
    private final TextView nextButton;
    private final View successView;
    private final TextView statusText;

    ProductCodeCallback(Dialog dialog, Context context, View contentView,
                        OnTextChangedListener listener, String phone, TextView nextButton,
                        View successView, TextView statusText) {
        this.dialog = dialog;
        this.context = context;
        this.contentView = contentView;
        this.listener = listener;
        this.phone = phone;
        this.nextButton = nextButton;
        this.successView = successView;
        this.statusText = statusText;
    }

    public void onActivationSuccess(String data) {
        // Saved for ActivateClickListener, which sends it to bindBcpOpen together with the typed
        // code.
        ProductDialog.activationCode = data;
        ProductDialog.contentFrame.removeAllViews();
        ProductDialog.contentFrame.addView(contentView);
        dialog.dismiss();
        listener.onTextChanged(phone);
        // From here on, clicks on that view verify the typed code instead of requesting a new one.
        nextButton.setOnClickListener(new ActivateClickListener(this, context,
                successView, statusText));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        // A failed request closes both the loading dialog and the whole product dialog before the
        // error toast.
        dialog.dismiss();
        ProductDialog.dialog.dismiss();
        ToastUtil.show(context, errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a String, or the cast throws ClassCastException.
        onActivationSuccess((String) data);
    }
}
