/*
 * Hosts three recommendation pages in a ViewPager below a bar of three tabs. init wires the tabs,
 * builds the pages and the pager adapter, and selects tab 0. Tapping a tab moves the pager,
 * TabPageChangeListener mirrors swipes back onto the tabs, and each page's own init runs the first
 * time the page is shown. loadedTabs and firstLoad record which pages are already initialized and
 * are shared with the adapter and the listener.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.AndroidVersion;

import java.util.ArrayList;
import java.util.List;

public class TabbedPage extends BasePage implements View.OnClickListener
{
    List pages;
    ViewPager pager;
    LinearLayout tabBar;
    /**
     * Indexes of initialized pages, written as digits in one string, such as "02" after pages 0
     * and 2.
     */
    String loadedTabs;
    boolean firstLoad;
    /**
     * Set by createView during the base constructor; because it has no initializer, that value
     * survives.
     */
    private View rootView;
    
    public TabbedPage(Context context)
    {
        super(context);
        loadedTabs = "0";
        firstLoad = true;
    }
    
    private void bindTabs()
    {
        TextView tab1 = (TextView)rootView.findViewById(R.id.home_tab_1);
        TextView tab2 = (TextView)rootView.findViewById(R.id.home_tab_2);
        TextView tab3 = (TextView)rootView.findViewById(R.id.home_tab_3);
        
        // Below API level 14, the outer tabs get explicit left and right backgrounds.
        if (AndroidVersion.getSdkVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            tab1.setBackgroundResource(R.drawable.tab_item_left);
            tab3.setBackgroundResource(R.drawable.tab_item_right);
        }
        
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
    }
    
    /**
     * Needs tabBar to be assigned, so it can be called only after init has found the bar.
     */
    final void resetTabs()
    {
        for (int i=0; i<tabBar.getChildCount(); i++)
        {
            tabBar.getChildAt(i).setSelected(false);
        }
    }
    
    @Override
    public View createView()
    {
        rootView = View.inflate(context, R.layout.page_tabbed, null);
        return rootView;
    }
    
    @Override
    public void init()
    {
        // Resetting these means a repeated init starts again with only page 0 counted and its
        // first instantiation still pending.
        loadedTabs = "0";
        firstLoad = true;
        bindTabs();
        
        // Each page gets its own category code, "1", "2" or "3", in tab order.
        SmartRecommendFragment appPageRecommend = new SmartRecommendFragment(context, "1");
        SmartRecommendFragment appPageNew = new SmartRecommendFragment(context, "2");
        SmartRecommendFragment appPagePopular = new SmartRecommendFragment(context, "3");
        
        pages = new ArrayList();
        pages.add(appPageRecommend);
        pages.add(appPageNew);
        pages.add(appPagePopular);
        
        // The pages list must be filled before the adapter is set, because the adapter takes its
        // count and its views from it.
        tabBar = (LinearLayout)rootView.findViewById(R.id.home_tab_bar);
        pager = (ViewPager)rootView.findViewById(R.id.home_pager);
        pager.setAdapter(new TabPagerAdapter(this));
        resetTabs();
        tabBar.getChildAt(0).setSelected(true);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
    }
    
    @Override
    public void onClick(View view)
    {
        resetTabs();
        view.setSelected(true);
        // Only the three tab ids move the pager. A change of page triggers onPageSelected, which
        // reselects the tab and runs the page's first init if needed.
        switch (view.getId())
        {
        case R.id.home_tab_1:
            pager.setCurrentItem(0);
            break;
        case R.id.home_tab_2:
            pager.setCurrentItem(1);
            break;
        case R.id.home_tab_3:
            pager.setCurrentItem(2);
            break;
        default:
            break;
        }
    }
}
