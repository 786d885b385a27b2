package com.torletia.salehelper.dialog;

import android.support.v4.view.ViewPager;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    PageIndicatorListener() {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, and the counter shows it one-based over total. For example,
        // position 0 with total 5 shows "1/5".
        ImageGalleryDialog.counterView.setText((new StringBuilder(String.valueOf(position + 1))).append("/")
                .append(ImageGalleryDialog.total).toString());
    }

    @Override
    public void onPageScrolled(int position, float offset, int count) {
    }
}
