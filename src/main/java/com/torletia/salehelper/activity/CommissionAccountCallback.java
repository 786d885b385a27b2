/*
 * Turns the commission account result into screen state on CommissionAccountActivity. On success
 * it marks the account as present and stores the info. It then fills the bank block and the
 * payment-account block independently, labelling each block's button by whether that block exists,
 * and only then dismisses the progress dialog and shows the content. On failure it clears
 * hasAccount, dismisses the dialog and picks a status-view mode from the error code.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.model.CommAccountInfo;
import com.torletia.salehelper.dialog.InputValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Fills the commission account screen from an CommAccountInfo, or shows a status view on failure.
 */
class CommissionAccountCallback implements Callback {
    CommissionAccountCallback(CommissionAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        this.showAccount((CommAccountInfo)result);
    }

    public void showAccount(CommAccountInfo info) {
        this.activity.hasAccount = true;
        this.activity.commissionInfo = info;
        String accountName = "";
        String alPayAccount = "";
        // A non-blank bank id decides whether the bank fields are filled. Without it only the
        // button label changes, and the text views keep whatever they held.
        if(InputValidator.isNotBlankString(info.getBankId())) {
            // Account name and payment account are URL-encoded UTF-8. If decoding throws, both
            // fall back to empty strings, so a half-decoded pair is never shown.
            try {
                accountName = URLDecoder.decode(info.getAccountName(), "UTF-8");
                alPayAccount = URLDecoder.decode(info.getAlipayAccount(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                accountName = "";
                alPayAccount = "";
            }

            this.activity.accountNumberText.setText(info.getAccountNumber());
            this.activity.alPayAccountText.setText(alPayAccount);
            this.activity.accountNameText.setText(accountName);
            this.activity.rateText.setText(info.getBranchbankName());
            this.activity.bankText.setText(info.getOpenBankName());
            this.activity.modifyBankButton.setText("修改");
        } else {
            this.activity.modifyBankButton.setText("新增");
        }

        // The payment-account block is filled separately from the bank block and depends on
        // getAlipayId.
        if(info != null && InputValidator.isNotBlankString(info.getAlipayId())) {
            String status = "";

            // If decoding fails, the status text is set to the empty string.
            try {
                status = URLDecoder.decode(info.getAlipayAccountName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            this.activity.statusText.setText(status);
            this.activity.balanceText.setText(info.getBalance());
            this.activity.alPayButton.setText("修改");
        } else {
            this.activity.alPayButton.setText("新增");
        }

        this.activity.progressDialog.dismiss();
        this.activity.contentScroll.setVisibility(View.VISIBLE);
        this.activity.setContentView(this.activity.contentView);
    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.hasAccount = false;
        this.activity.progressDialog.dismiss();
        // Only code 0010001 selects status-view mode 1; every other code selects mode 2. code must
        // be non-null because equals is called on it.
        if(code.equals("0010001")) {
            this.activity.showStatusView("佣金账号", 1, 0, 0, 0, this.activity);
        } else {
            this.activity.showStatusView("佣金账号", 2, 0, 0, 0, this.activity);
        }

    }

    final CommissionAccountActivity activity;
}
