/*
 * Turns a tab tap into a page change. The tab's tag gives the page index, and a new index is
 * stored in selectedIndex and sent to the ViewPager. Tapping the tab already selected does
 * nothing.
 */
package com.torletia.salehelper.activity;

import android.view.View;

class MainTypesTabClickListener implements View.OnClickListener {

    final MainTypesActivity mainTypesActivity;

    MainTypesTabClickListener(MainTypesActivity mainTypesActivity) {
        this.mainTypesActivity = mainTypesActivity;
    }

    @Override
    public void onClick(View v) {
        // Every tab needs an Integer tag; a missing tag fails on unboxing.
        int position = (Integer) v.getTag();
        if (mainTypesActivity.selectedIndex != position) {
            mainTypesActivity.selectedIndex = position;
            mainTypesActivity.viewPager.setCurrentItem(mainTypesActivity.selectedIndex);
        }
    }

}
