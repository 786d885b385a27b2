/*
 * Supplies MainTypesActivity's BasePage list to its ViewPager. Each page's root view is both the
 * child added to the container and the key object compared by identity. The page count follows the
 * fragments list. Only the first instantiation can call init, and only when it is position 0;
 * other pages are left for selection to initialise.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torletia.salehelper.home2.BasePage;

class MainTypesPagerAdapter extends PagerAdapter {

    final MainTypesActivity mainTypesActivity;

    MainTypesPagerAdapter(MainTypesActivity mainTypesActivity) {
        this.mainTypesActivity = mainTypesActivity;
    }

    @Override
    public int getCount() {
        return mainTypesActivity.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(((BasePage) mainTypesActivity.fragments.get(position)).getRootView());
        // Only the first page is initialised here, once; others are initialised on selection
        if (mainTypesActivity.initFirstPage) {
            // The flag is cleared by whichever page is created first, so if that page is not
            // position 0, no page gets init here.
            mainTypesActivity.initFirstPage = false;
            if (position == 0) {
                ((BasePage) mainTypesActivity.fragments.get(position)).init();
            }
        }
        return ((BasePage) mainTypesActivity.fragments.get(position)).getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mainTypesActivity.viewPager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
