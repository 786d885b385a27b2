/*
 * Mirrors the ViewPager's current page onto MainYTJActivity's three tab views. It clears all tabs
 * through resetTabs, then selects the tab for the new position.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.ViewPager;

class MainYTJPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainYTJActivity mainYTJActivity;

    MainYTJPageChangeListener(MainYTJActivity mainYTJActivity) {
        this.mainYTJActivity = mainYTJActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        mainYTJActivity.resetTabs();
        // Positions above 2 match no case, so every tab stays cleared. The scroll callbacks are
        // left empty.
        switch (position) {
            case 0:
                mainYTJActivity.tabFirst.setSelected(true);
                break;
            case 1:
                mainYTJActivity.tabSecond.setSelected(true);
                break;
            case 2:
                mainYTJActivity.tabThird.setSelected(true);
                break;
        }
    }
}
