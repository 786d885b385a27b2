package com.torletia.salehelper.home2;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{

    final TabbedPage page;

    TabPageChangeListener(TabbedPage tabedpage)
    {
        page = tabedpage;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        page.resetTabs();
        page.tabBar.getChildAt(i).setSelected(true);
        // loadedTabs holds the indexes of pages already initialized
        if (!page.loadedTabs.contains(String.valueOf(i)))
        {
            TabbedPage tabedpage = page;
            String s = page.loadedTabs;
            // Append the index so the page initializes once: "0" becomes "01" after selecting page
            // 1. The contains check relies on single-digit indexes.
            tabedpage.loadedTabs = (new StringBuilder(String.valueOf(s))).append(String.valueOf(i)).toString();
            ((BasePage)page.pages.get(i)).init();
        }
    }
}
