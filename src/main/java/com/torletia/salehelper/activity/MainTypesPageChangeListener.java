/*
 * Keeps MainTypesActivity's tabs and lazily built pages in step with the ViewPager. On each
 * selection it clears every tab and marks the tabContainer child at the same index. It stores the
 * index in selectedIndex, which the tab click listener also reads, and calls init on the page the
 * first time it is selected.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.ViewPager;

import com.torletia.salehelper.home2.BasePage;

class MainTypesPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainTypesActivity mainTypesActivity;

    MainTypesPageChangeListener(MainTypesActivity mainTypesActivity) {
        this.mainTypesActivity = mainTypesActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mainTypesActivity.resetTabs();
        mainTypesActivity.tabContainer.getChildAt(position).setSelected(true);
        mainTypesActivity.selectedIndex = position;
        // Pages already initialised are recorded as digits in this string
        if (!mainTypesActivity.initializedPages.contains(String.valueOf(position)))  {
            // Example: selecting page 2 and then page 0 leaves "20"; selecting page 2 again finds
            // "2" and skips init.
            mainTypesActivity.initializedPages += String.valueOf(position);
            ((BasePage) mainTypesActivity.fragments.get(position)).init();
        }
    }
}
