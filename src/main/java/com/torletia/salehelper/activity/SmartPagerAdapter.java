package com.torletia.salehelper.activity;

import android.view.View;
import android.view.ViewGroup;

class SmartPagerAdapter extends android.support.v4.view.x
{

    SmartPagerAdapter(SmartRecommendActivity smartrecommendactivity)
    {
        activity = smartrecommendactivity;
    }

    /**
     * A page object matches a view only when it is that same view instance.
     */
    @Override
    public boolean a(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public Object a(ViewGroup viewgroup, int i)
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
                activity.firstPage.loadData();
            } else
            if(activity.tabIndex == 1)
                activity.secondPage.loadData();
            else
            if(activity.tabIndex == 2)
                activity.thirdPage.loadData();
        }
        return activity.pageViews.get(i);
    }

    @Override
    public int a()
    {
        return activity.pageViews.size();
    }

    /**
     * Views in pageViews are reused, and a view can be added again only after it loses its parent.
     */
    @Override
    public void a(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    final SmartRecommendActivity activity;
}
