package com.torletia.salehelper.home2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class TabPagerAdapter extends PagerAdapter
{

    final TabbedPage page;

    TabPagerAdapter(TabbedPage tabedpage)
    {
        page = tabedpage;
    }

    @Override
    public int getCount()
    {
        return page.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        viewgroup.addView((((BasePage)page.pages.get(i))).getRootView());
        // Only the first page instantiated can trigger init, and only when it is page 0. Later
        // pages are initialized by the page change listener.
        if (page.firstLoad)
        {
            page.firstLoad = false;
            if (i == 0)
                ((BasePage)page.pages.get(i)).init();
        }
        return ((BasePage)page.pages.get(i)).getRootView();
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        page.pager.removeView((View)obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        // Page objects are the root views themselves, so identity decides the match.
        return view == obj;
    }
}
