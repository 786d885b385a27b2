/*
 * Handles the commission request for MainYJYJActivity. Success copies the ordered, pending, total
 * and settled strings into their text views, showing "0" for any blank one. It then dismisses the
 * progress dialog and shows the scroll area inside rootView. Failure dismisses the dialog and uses
 * the code to choose the status view: "0010001" gives type 1 and any other code gives type 2, both
 * with the activity passed along.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.CommissionInfo;

class MainYJYJDataCallback implements Callback {

    final MainYJYJActivity mainYJYJActivity;

    MainYJYJDataCallback(MainYJYJActivity mainYJYJActivity) {
        this.mainYJYJActivity = mainYJYJActivity;
    }

    @Override
    public void onSuccess(Object data) {
        onDataLoaded((CommissionInfo) data);
    }

    @Override
    public void onFailure(String code, String message) {
        mainYJYJActivity.progressDialog.dismiss();
        // code must be non-null, since equals is called on it.
        if (code.equals("0010001")) {
            mainYJYJActivity.showStatusView("本月预计佣金",1, 0, 0, 0, mainYJYJActivity);
        } else {
            mainYJYJActivity.showStatusView("本月预计佣金", 2, 0, 0, 0, mainYJYJActivity);
        }
    }

    public void onDataLoaded(CommissionInfo commissionInfo) {
        // Unlike the summary callbacks, these values are neither trimmed nor parsed, and the total
        // is read from totalCommission instead of being summed.
        if (InputValidator.isNotBlankString(commissionInfo.orderedCommission)) {
            mainYJYJActivity.orderedText.setText(commissionInfo.orderedCommission);
        } else {
            mainYJYJActivity.orderedText.setText("0");
        }
        if (InputValidator.isNotBlankString(commissionInfo.pendingCommission)) {
            mainYJYJActivity.pendingText.setText(commissionInfo.pendingCommission);
        } else {
            mainYJYJActivity.pendingText.setText("0");
        }
        if (InputValidator.isNotBlankString(commissionInfo.totalCommission)) {
            mainYJYJActivity.totalText.setText(commissionInfo.totalCommission);
        } else {
            mainYJYJActivity.totalText.setText("0");
        }
        if (InputValidator.isNotBlankString(commissionInfo.settledCommission)) {
            mainYJYJActivity.settledText.setText(commissionInfo.settledCommission);
        } else {
            mainYJYJActivity.settledText.setText("0");
        }
        mainYJYJActivity.progressDialog.dismiss();
        mainYJYJActivity.contentScroll.setVisibility(View.VISIBLE);
        mainYJYJActivity.setContentView(mainYJYJActivity.rootView);
    }
}
