/*
 * Keeps MainYDGActivity's three tab views in step with the ViewPager. Each selection first clears
 * every tab through resetTabs, then marks the tab that matches the new page.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.ViewPager;

class MainYDGPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainYDGActivity mainYDGActivity;

    MainYDGPageChangeListener(MainYDGActivity mainYDGActivity) {
        this.mainYDGActivity = mainYDGActivity;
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
        mainYDGActivity.resetTabs();
        // Only positions 0 to 2 have tabs; any other position leaves all tabs cleared and none
        // selected.
        switch (position) {
            case 0:
                mainYDGActivity.tabFirst.setSelected(true);
                break;
            case 1:
                mainYDGActivity.tabSecond.setSelected(true);
                break;
            case 2:
                mainYDGActivity.tabThird.setSelected(true);
                break;
        }
    }
}
