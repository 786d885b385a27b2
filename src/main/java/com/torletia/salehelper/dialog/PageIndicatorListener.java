/*
 * Keeps the gallery's page counter in step with the ViewPager: each selected page shows as its
 * 1-based position over ImageGalleryDialog.total.
 */
package com.torletia.salehelper.dialog;

import android.support.v4.view.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    PageIndicatorListener() {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: position 0 with a total of 5 shows 1/5.
        ImageGalleryDialog.counterView.setText((position + 1) + "/" + ImageGalleryDialog.total);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
