/*
 * Keeps the tab bar of a TabbedPage in step with swipes in its pager, and initializes each page
 * the first time it is selected.
 */
package com.torletia.salehelper.home2;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{

    final TabbedPage page;

    TabPageChangeListener(TabbedPage tabbedPage)
    {
        page = tabbedPage;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        page.resetTabs();
        // The tab bar's children must be in the same order as the pages for this index to match.
        page.tabBar.getChildAt(position).setSelected(true);
        // loadedTabs holds the indexes of pages already initialized
        if (!page.loadedTabs.contains(String.valueOf(position)))
        {
            // Example: with "0" recorded, selecting page 2 produces "02" and runs that page's
            // init; selecting it again finds "2" and skips. The check works only while every index
            // is a single digit.
            page.loadedTabs = (new StringBuilder(String.valueOf(page.loadedTabs))).append(String.valueOf(position)).toString();
            ((BasePage)page.pages.get(position)).init();
        }
    }
}
