/*
 * Supplies MainYDGActivity's pages to its ViewPager. Each BasePage's root view is added to the
 * container and returned as the key that isViewFromObject compares by identity. A page's init runs
 * only the first time that page is instantiated, tracked through the activity's initializedPages
 * string, so a page rebuilt after destroyItem is re-added without init.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torletia.salehelper.home2.BasePage;

class MainYDGPagerAdapter extends PagerAdapter {

    final MainYDGActivity mainYDGActivity;

    MainYDGPagerAdapter(MainYDGActivity mainYDGActivity) {
        this.mainYDGActivity = mainYDGActivity;
    }

    @Override
    public int getCount() {
        return mainYDGActivity.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(((BasePage) mainYDGActivity.fragments.get(position)).getRootView());
        // Pages already initialised are recorded as digits in this string
        if (!mainYDGActivity.initializedPages.contains(String.valueOf(position)))  {
            // Example: creating page 0 and then page 1 leaves "01".
            mainYDGActivity.initializedPages += String.valueOf(position);
            ((BasePage) mainYDGActivity.fragments.get(position)).init();
        }
        return ((BasePage) mainYDGActivity.fragments.get(position)).getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mainYDGActivity.viewPager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
