/*
 * Shows the progress dialog, brings the content scroll back with the retry layout hidden, and
 * takes the tapped view's tag as dataExtra before requesting the detail again. The description's
 * line limit, its expanded flag and the expand button's background are reset together so the three
 * stay in step.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import com.torletia.salehelper.R;

/**
 * Resets the detail screen to its initial state for the item in the view's tag, then starts a
 * reload.
 */
class ScreenshotClickListener implements View.OnClickListener {
    ScreenshotClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is shown first, so it covers the whole reset and reload.
        this.activity.progressDialog.show();
        this.activity.contentScroll.setVisibility(View.VISIBLE);
        this.activity.retryLayout.setVisibility(View.GONE);
        this.activity.loadingBar.setVisibility(View.INVISIBLE);
        // The tag must be a String.
        this.activity.dataExtra = (String)view.getTag();
        // The description collapses to three lines, matching descriptionExpanded set to false.
        this.activity.descriptionText.setMaxLines(3);
        this.activity.descriptionExpanded = false;
        this.activity.expandButton.setBackgroundResource(R.drawable.btn_stretch_bg);
        this.activity.requestDetail();
        // Message 0 is sent only after requestDetail.
        this.activity.uiHandler.sendEmptyMessage(0);
    }

    final AppDetailActivity activity;
}
