/*
 * Serves a fixed list of prebuilt page views to the welcome ViewPager, using each view itself as
 * its page key.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class WelcomePagerAdapter extends PagerAdapter {
    WelcomePagerAdapter(WelcomeActivity activity, ArrayList views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView((View)this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)this.views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    final WelcomeActivity activity;
    private final ArrayList views;
}
