package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;

class SmartPagerAdapter extends android.support.v4.view.PagerAdapter
{

    SmartPagerAdapter(SmartRecommendActivity smartrecommendactivity)
    {
        activity = smartrecommendactivity;
    }

    /**
     * A page object matches a view only when it is that same view instance.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        viewgroup.addView((View)activity.pageViews.get(i));
        // The flag is cleared before loading, so one reload request triggers one page load.
        if(activity.needsReload)
        {
            activity.needsReload = false;
            if(activity.tabIndex == 0)
            {
                // Only tab 0 is added to searchFilter here. Selecting tab 1 or 2 later still
                // triggers their load.
                SmartRecommendActivity smartrecommendactivity = activity;
                smartrecommendactivity.searchFilter = (new StringBuilder(String.valueOf(smartrecommendactivity.searchFilter))).append("0").toString();
                activity.firstPage.init();
            } else
            if(activity.tabIndex == 1)
                activity.secondPage.init();
            else
            if(activity.tabIndex == 2)
                activity.thirdPage.init();
        }
        return activity.pageViews.get(i);
    }

    @Override
    public int getCount()
    {
        return activity.pageViews.size();
    }

    /**
     * Views in pageViews are reused, and a view can be added again only after it loses its parent.
     */
    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    final SmartRecommendActivity activity;
}
