/*
 * Switches the product detail screen to a related product when its tab is tapped. It shows the
 * loading dialog, requests the new detail, collapses the description and scrolls the screen back
 * to the top.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import com.torletia.salehelper.R;

class ProductTagClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;

    ProductTagClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailLoadingDialog.show();
        activity.contentScroll.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.INVISIBLE);
        // The tag is the product id that ProductDetailCallback stored on each tab view.
        activity.productDataId = ((String) view.getTag());
        activity.requestDetail();
        activity.descriptionText.setMaxLines(3);
        activity.expanded = false;
        activity.expandButton.setBackgroundResource(R.drawable.btn_stretch_bg);
        activity.handler.sendEmptyMessage(activity.scrollTopMessage);
    }
}
