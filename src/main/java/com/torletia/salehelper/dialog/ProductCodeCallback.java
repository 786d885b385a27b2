/*
 * Receives the result of the activation-code request sent by ProductDialog.requestActivation. On
 * success it stores the returned code, moves the product dialog to the code input layout, closes
 * the loading dialog, notifies the listener with the phone number, and arms the input layout's
 * title to send the typed code. On failure it closes both the loading dialog and the product
 * dialog and shows the error.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.task.OnRecommendSentListener;
import com.torletia.salehelper.api.Callback;

/**
 * Handles the activation-code request. codeInputView is the code input layout, and codeTitle holds
 * its title_tv view.
 */
class ProductCodeCallback implements Callback {
    private final Context context;
    private final Dialog dialog;
    private final View codeInputView;
    private final OnRecommendSentListener listener;
    private final String phone;
    private final TextView codeTitle;
    private final View successView;
    private final TextView successText;

    ProductCodeCallback(Dialog dialog, Context context, View codeInputView,
                        OnRecommendSentListener listener, String phone, TextView codeTitle,
                        View successView, TextView successText) {
        this.dialog = dialog;
        this.context = context;
        this.codeInputView = codeInputView;
        this.listener = listener;
        this.phone = phone;
        this.codeTitle = codeTitle;
        this.successView = successView;
        this.successText = successText;
    }

    public void onActivationSuccess(String data) {
        // Saved for ActivateClickListener, which sends it to bindBcpOpen together with the typed
        // code.
        ProductDialog.activationCode = data;
        // Replacing the frame's only child removes the option layout; the success layout and its
        // text view are only carried forward here, to ActivateClickListener.
        ProductDialog.contentFrame.removeAllViews();
        ProductDialog.contentFrame.addView(codeInputView);
        dialog.dismiss();
        listener.onRecommendSent(phone);
        codeTitle.setOnClickListener(new ActivateClickListener(this, context,
                successView, successText));
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        dialog.dismiss();
        ProductDialog.dialog.dismiss();
        ToastUtil.show(context, errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        onActivationSuccess((String) data);
    }
}
