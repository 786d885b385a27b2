/*
 * Fills MainYDGActivity's summary figures from a loaded AddedValueSummary and picks which view to
 * show. Each of the three amounts is trimmed, displayed and added to a running int total; a blank
 * or null amount is shown as "0" and adds nothing. A null summary shows status type 1 with the
 * activity passed along. A zero total shows type 3 with a null listener. Any other total reveals
 * the bottom bar and sets rootView as the content.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.AddedValueSummary;
import com.torletia.salehelper.task.OnSummaryLoadedListener;

/**
 * Shows ordered, recommended and settled amounts and their sum. This listener always dismisses
 * progressDialog first.
 */
class MainYDGDataCallback implements OnSummaryLoadedListener {

    final MainYDGActivity mainYDGActivity;

    MainYDGDataCallback(MainYDGActivity mainYDGActivity) {
        this.mainYDGActivity = mainYDGActivity;
    }

    @Override
    public void onSummaryLoaded(AddedValueSummary item, int position) {
        mainYDGActivity.progressDialog.dismiss();
        if (item != null) {
            int total = 0;
            if (InputValidator.isNotBlankString(item.getOrderedAmount())) {
                // Amounts must parse as base-10 ints once trimmed; "12.5" throws
                // NumberFormatException. Example: " 3", "4" and blank show 3, 4 and 0, giving a
                // total of 7.
                total = Integer.parseInt(item.getOrderedAmount().trim());
                mainYDGActivity.orderedText.setText(item.getOrderedAmount().trim());
            } else {
                mainYDGActivity.orderedText.setText("0");
            }
            if (InputValidator.isNotBlankString(item.getRecommendAmount())) {
                total += Integer.parseInt(item.getRecommendAmount().trim());
                mainYDGActivity.recommendText.setText(item.getRecommendAmount().trim());
            } else {
                mainYDGActivity.recommendText.setText("0");
            }
            if (InputValidator.isNotBlankString(item.getSettledAmount())) {
                total += Integer.parseInt(item.getSettledAmount().trim());
                mainYDGActivity.settledText.setText(item.getSettledAmount().trim());
            } else {
                mainYDGActivity.settledText.setText("0");
            }
            mainYDGActivity.totalText.setText(total + "");
            if (total == 0) {
                mainYDGActivity.showStatusView("本月已订购", 3, 0, 0, 0, null);
            } else {
                mainYDGActivity.bottomBar.setVisibility(View.VISIBLE);
                mainYDGActivity.setContentView(mainYDGActivity.rootView);
            }
        } else {
            mainYDGActivity.showStatusView("本月已订购", 1, 0, 0, 0, mainYDGActivity);
        }
    }
}
