/*
 * Supplies SmartRecommendActivity's prebuilt pageViews to a ViewPager, adding them to the
 * container and removing them as pages come and go.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;

class SmartPagerAdapter extends android.support.v4.view.PagerAdapter
{

    SmartPagerAdapter(SmartRecommendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are the views themselves, so instantiateItem returns the same view it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView((View)activity.pageViews.get(position));
        // needsReload is cleared before any load, so only the first page instantiation after it is
        // set starts a load. That load is for the tab in tabIndex, not necessarily the page being
        // instantiated.
        if(activity.needsReload)
        {
            activity.needsReload = false;
            if(activity.tabIndex == 0)
            {
                // Only tab 0 is added to loadedPages here. Selecting tab 1 or 2 later still
                // triggers their load.
                activity.loadedPages = activity.loadedPages + "0";
                activity.firstPage.init();
            } else
            if(activity.tabIndex == 1)
                activity.secondPage.init();
            else
            if(activity.tabIndex == 2)
                activity.thirdPage.init();
        }
        return activity.pageViews.get(position);
    }

    @Override
    public int getCount()
    {
        return activity.pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    final SmartRecommendActivity activity;
}
