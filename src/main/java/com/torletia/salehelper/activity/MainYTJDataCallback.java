/*
 * Turns a loaded AddedValueSummary into MainYTJActivity's figures, after dismissing the progress
 * dialog. The ordered, recommend and settled amounts are each trimmed for display and summed as
 * ints; a blank or null amount shows "0" and adds nothing. A zero sum gives status type 3 with a
 * null listener. Any other sum shows the bottom bar and rootView. A missing summary gives status
 * type 1 with the activity as listener.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.AddedValueSummary;
import com.torletia.salehelper.task.OnSummaryLoadedListener;

/**
 * Same as the YDG callback, with the "本月已推荐" title, on MainYTJActivity.
 */
class MainYTJDataCallback implements OnSummaryLoadedListener {

    final MainYTJActivity mainYTJActivity;

    MainYTJDataCallback(MainYTJActivity mainYTJActivity) {
        this.mainYTJActivity = mainYTJActivity;
    }

    @Override
    public void onSummaryLoaded(AddedValueSummary item, int position) {
        mainYTJActivity.progressDialog.dismiss();
        if (item != null) {
            int total = 0;
            if (InputValidator.isNotBlankString(item.getOrderedAmount())) {
                total = Integer.parseInt(item.getOrderedAmount().trim());
                mainYTJActivity.orderedText.setText(item.getOrderedAmount().trim());
            } else {
                mainYTJActivity.orderedText.setText("0");
            }
            if (InputValidator.isNotBlankString(item.getRecommendAmount())) {
                total += Integer.parseInt(item.getRecommendAmount().trim());
                mainYTJActivity.recommendText.setText(item.getRecommendAmount().trim());
            } else {
                mainYTJActivity.recommendText.setText("0");
            }
            if (InputValidator.isNotBlankString(item.getSettledAmount())) {
                total += Integer.parseInt(item.getSettledAmount().trim());
                mainYTJActivity.settledText.setText(item.getSettledAmount().trim());
            } else {
                mainYTJActivity.settledText.setText("0");
            }
            // Example: ordered "2", recommend blank and settled " 5 " show 2, 0 and 5, with a
            // total of 7. An amount such as "1.5" throws before reaching this line.
            mainYTJActivity.totalText.setText(total + "");
            if (total == 0) {
                mainYTJActivity.showStatusView("本月已推荐", 3, 0, 0, 0, null);
            } else {
                mainYTJActivity.bottomBar.setVisibility(View.VISIBLE);
                mainYTJActivity.setContentView(mainYTJActivity.rootView);
            }
        } else {
            mainYTJActivity.showStatusView("本月已推荐", 1, 0, 0, 0, mainYTJActivity);
        }
    }
}
