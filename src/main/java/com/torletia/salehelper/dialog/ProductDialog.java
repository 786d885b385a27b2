/*
 * Builds and runs the product activation dialog, a three-step flow shown inside one frame: choose
 * a product type, enter a code, see the result. showActivation inflates all three layouts up
 * front, shows the option step and wires its next button; the click listeners and API callbacks
 * then swap the frame's child view in turn. The dialog, frame, radio buttons, code field, product
 * type and activation code live in static fields that those classes read and write, so each
 * showActivation call replaces them and only the most recent dialog is reachable through them.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.task.OnRecommendSentListener;
import com.torletia.salehelper.api.MmsApi;

public class ProductDialog {
    /**
     * Set first in showActivation and read by the close and done listeners and by
     * ProductCodeCallback's failure path.
     */
    static Dialog dialog;
    static EditText codeInput;
    static FrameLayout contentFrame;
    static RadioGroup optionGroup;
    static RadioButton option0Button;
    static RadioButton option1Button;
    /**
     * Holds "0" or "1" and is sent as the type argument of acceptRecommend.
     */
    static String productType;
    static String activationCode;
    private static boolean codeValid = false;

    public static void showActivation(Context context, String mode, String phone,
                                      String product, OnRecommendSentListener listener) {
        dialog = new Dialog(context, R.style.loading_dialog);

        // Main container
        View mainView = View.inflate(context, R.layout.product_stub, null);
        contentFrame = (FrameLayout) mainView.findViewById(R.id.content_fl);

        // Option selection view
        View optionView = View.inflate(context, R.layout.product_code, null);
        optionGroup = (RadioGroup) optionView.findViewById(R.id.type_rb_g);
        option0Button = (RadioButton) optionView.findViewById(R.id.op0_rb);
        option1Button = (RadioButton) optionView.findViewById(R.id.op1_rb);
        TextView nextButton = (TextView) optionView.findViewById(R.id.next_tv);
        ImageView closeButton = (ImageView) optionView.findViewById(R.id.close_iv);
        closeButton.setOnClickListener(new CloseDialogListener());

        // Activation code input view
        View codeInputView = View.inflate(context, R.layout.product_input, null);
        codeInput = (EditText) codeInputView.findViewById(R.id.code_et);
        TextView codeTitle = (TextView) codeInputView.findViewById(R.id.title_tv);
        ImageView codeCloseButton = (ImageView) codeInputView.findViewById(R.id.close_iv);
        codeCloseButton.setOnClickListener(new CloseInputDialogListener());

        // Success view
        View successView = View.inflate(context, R.layout.product_result, null);
        TextView successText = (TextView) successView.findViewById(R.id.num_result_tv);

        dialog.setContentView(mainView);
        dialog.setCanceledOnTouchOutside(false);

        // Mode "0" or "1" locks the choice: the other radio button is disabled and productType is
        // fixed to the mode. Mode "2" leaves both enabled and pre-checks option 0, so productType
        // starts as "0" until the next click reads the group again. Any other mode shows a toast
        // and returns before the dialog is shown.
        if ("0".equals(mode)) {
            option1Button.setEnabled(false);
            option0Button.setChecked(true);
            productType = mode;
            showCodeView(context, phone, optionView, nextButton, codeInputView, codeTitle,
                    successView, successText, product, listener);
        } else if ("1".equals(mode)) {
            option0Button.setEnabled(false);
            option1Button.setChecked(true);
            productType = mode;
            showCodeView(context, phone, optionView, nextButton, codeInputView, codeTitle,
                    successView, successText, product, listener);
        } else if ("2".equals(mode)) {
            option0Button.setChecked(true);
            if (option0Button.isChecked()) {
                productType = "0";
            } else if (option1Button.isChecked()) {
                productType = "1";
            }
            if (option0Button.isChecked() || option1Button.isChecked()) {
                showCodeView(context, phone, optionView, nextButton, codeInputView,
                        codeTitle, successView, successText, product, listener);
            }
        } else {
            ToastUtil.show(context, "当前产品不可用");
            return;
        }

        dialog.setContentView(mainView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Gravity is applied and written back first; the attributes are then read again so the
        // height and width from the dimension resources are set on the current values.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        params = window.getAttributes();
        params.height = (int) context.getResources().getDimension(R.dimen.product_dialog_height);
        params.width = (int) context.getResources().getDimension(R.dimen.product_dialog_width);
        window.setAttributes(params);
        dialog.show();
    }

    private static void showCodeView(Context context, String phone, View optionView,
                                     TextView nextButton, View codeInputView, TextView codeTitle,
                                     View successView, TextView successText, String product,
                                     OnRecommendSentListener listener) {
        // Clearing the frame first keeps the option layout as its only child.
        contentFrame.removeAllViews();
        contentFrame.addView(optionView);

        nextButton.setOnClickListener(new ProductOptionClickListener(context, phone,
                codeInputView, codeTitle, successView, successText, product, listener));
    }

    /**
     * The callback receives codeTitle. So once a code is issued, the title_tv view of the input
     * layout carries the verify action.
     */
    protected static void requestActivation(Dialog progressDialog, Context context, String phone,
                                            View codeInputView, TextView codeTitle, View successView,
                                            TextView successText, String product, OnRecommendSentListener listener) {
        // The last two fixed arguments are "0" and the recommend tab name. The callback gets the
        // loading dialog so it can dismiss it on either outcome.
        MmsApi.getInstance().acceptRecommend(context, phone, product, productType, "0",
                AppConstants.tabRecommend,
                new ProductCodeCallback(progressDialog, context, codeInputView, listener,
                        phone, codeTitle, successView, successText));
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; flag 0 adds no extra hide
     * conditions.
     */
    static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    static boolean isCodeValid(String code) {
        // codeValid is reset to false on each call and set to true only when
        // InputValidator.validateNotEmpty accepts the static codeInput field.
        codeValid = false;
        if (InputValidator.validateNotEmpty(codeInput)) {
            codeValid = true;
        }
        return codeValid;
    }
}
