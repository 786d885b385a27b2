/*
 * Opens ImageGalleryDialog over the activity's screenshotUrls at the index held in the clicked
 * view's tag, which must be an Integer.
 */
package com.torletia.salehelper.activity;

import android.view.View;

import com.torletia.salehelper.dialog.ImageGalleryDialog;

class ImageClickListener implements View.OnClickListener {
    ImageClickListener(AppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageGalleryDialog.show(this.activity, this.activity.screenshotUrls, (Integer)view.getTag());
    }

    final AppDetailActivity activity;
}
