/*
 * Handles the next button on the option layout. Each click reads which radio button is checked,
 * stores the matching product type in ProductDialog.productType, opens a loading dialog, and sends
 * the activation-code request with the views and values captured when the dialog was built.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.task.OnRecommendSentListener;

class ProductOptionClickListener implements View.OnClickListener {
    private final Context context;
    private final View codeInputView;
    private final TextView codeTitle;
    private final View successView;
    private final TextView successText;
    private final String product;
    private final String phone;
    private final OnRecommendSentListener listener;

    /**
     * The sixth argument is the success text view from showCodeView. It is passed on as
     * requestActivation's successText.
     */
    ProductOptionClickListener(Context context, String phone, View codeInputView,
                               TextView codeTitle, View successView, TextView successText,
                               String product, OnRecommendSentListener listener) {
        this.context = context;
        this.phone = phone;
        this.codeInputView = codeInputView;
        this.codeTitle = codeTitle;
        this.successView = successView;
        this.successText = successText;
        this.product = product;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Re-reading the group here lets a user switch options in mode 2 after the pre-check. If
        // neither option is checked, productType keeps its earlier value.
        if (ProductDialog.optionGroup.getCheckedRadioButtonId() == ProductDialog.option0Button.getId()) {
            ProductDialog.productType = "0";
        } else if (ProductDialog.optionGroup.getCheckedRadioButtonId() == ProductDialog.option1Button.getId()) {
            ProductDialog.productType = "1";
        }
        // Each click creates a new loading dialog; ProductCodeCallback dismisses it when the
        // request ends.
        Dialog loadingDialog = LoadingDialog.create(context, false);
        ProductDialog.requestActivation(loadingDialog, context, phone, codeInputView, codeTitle,
                successView, successText, product, listener);
    }
}
