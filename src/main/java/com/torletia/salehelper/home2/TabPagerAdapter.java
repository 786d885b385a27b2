/*
 * Supplies TabbedPage's pages to its ViewPager by adding and removing each page's root view. The
 * first call to instantiateItem clears firstLoad, and it initializes page 0 if that is the page
 * being built. This is needed because page 0 is already listed in loadedTabs, so the page-change
 * listener never initializes it.
 */
package com.torletia.salehelper.home2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class TabPagerAdapter extends PagerAdapter
{

    final TabbedPage page;

    TabPagerAdapter(TabbedPage tabbedPage)
    {
        page = tabbedPage;
    }

    @Override
    public int getCount()
    {
        return page.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView((((BasePage)page.pages.get(position))).getRootView());
        if (page.firstLoad)
        {
            page.firstLoad = false;
            if (position == 0)
                ((BasePage)page.pages.get(position)).init();
        }
        return ((BasePage)page.pages.get(position)).getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the view from the page's pager, which is the container this adapter is attached
        // to.
        page.pager.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
