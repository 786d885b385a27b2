/*
 * Adapts MainYTJActivity's BasePage list to its ViewPager, with the list size as the page count.
 * Each page gives its root view as both the container child and the page key, and destroyItem
 * removes that view from the pager. init runs only on a page's first instantiation, recorded by
 * appending its index to initializedPages, so later rebuilds skip it.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torletia.salehelper.home2.BasePage;

class MainYTJPagerAdapter extends PagerAdapter {

    final MainYTJActivity mainYTJActivity;

    MainYTJPagerAdapter(MainYTJActivity mainYTJActivity) {
        this.mainYTJActivity = mainYTJActivity;
    }

    @Override
    public int getCount() {
        return mainYTJActivity.fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(((BasePage) mainYTJActivity.fragments.get(position)).getRootView());
        // Pages already initialised are recorded as digits in this string
        if (!mainYTJActivity.initializedPages.contains(String.valueOf(position)))  {
            mainYTJActivity.initializedPages += String.valueOf(position);
            ((BasePage) mainYTJActivity.fragments.get(position)).init();
        }
        return ((BasePage) mainYTJActivity.fragments.get(position)).getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mainYTJActivity.viewPager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
