package com.torletia.salehelper.activity;

class SmartPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    SmartPageChangeListener(SmartRecommendActivity smartrecommendactivity)
    {
        activity = smartrecommendactivity;
    }

    /**
     * Records the selected page, highlights its header tab, and loads data on the first visit.
     * headerLayout needs one child per page.
     */
    @Override
    public void onPageSelected(int i)
    {
        activity.tabIndex = i;
        activity.clearTabSelection();
        activity.headerLayout.getChildAt(i).setSelected(true);
        // Each page loads its data only the first time it is shown
        if(!activity.searchFilter.contains(String.valueOf(i)))
        {
            // searchFilter gathers visited page digits; for example, "0" becomes "02" after page
            // 2. This check holds only for indexes 0 to 9.
            SmartRecommendActivity smartrecommendactivity = activity;
            smartrecommendactivity.searchFilter = (new StringBuilder(String.valueOf(smartrecommendactivity.searchFilter))).append(String.valueOf(i)).toString();
            if(i == 0)
                activity.firstPage.init();
            else
            if(i == 1)
                activity.secondPage.init();
            else
            if(i == 2)
                activity.thirdPage.init();
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    final SmartRecommendActivity activity;
}
