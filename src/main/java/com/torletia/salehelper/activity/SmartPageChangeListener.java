package com.torletia.salehelper.activity;

class SmartPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    SmartPageChangeListener(SmartRecommendActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Records the selected page, highlights its header tab, and loads data on the first visit.
     * headerLayout needs one child per page.
     */
    @Override
    public void onPageSelected(int position)
    {
        activity.tabIndex = position;
        activity.clearTabSelection();
        activity.headerLayout.getChildAt(position).setSelected(true);
        // Each page loads its data only the first time it is shown
        if(!activity.loadedPages.contains(String.valueOf(position)))
        {
            // loadedPages gathers visited page digits; for example, "0" becomes "02" after page
            // 2. This check holds only for indexes 0 to 9.
            activity.loadedPages = activity.loadedPages + position;
            if(position == 0)
                activity.firstPage.init();
            else
            if(position == 1)
                activity.secondPage.init();
            else
            if(position == 2)
                activity.thirdPage.init();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    final SmartRecommendActivity activity;
}
