/*
 * Keeps the four-page welcome pager's indicators and enter button in step with the selected page.
 * On each selection it marks that page's indicator as selected and resets only the indicators of
 * adjacent pages to normal. Scroll progress and scroll state are ignored, since only the page
 * selection changes what is shown.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import com.torletia.salehelper.R;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    public WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 has no left neighbour, so only indicator2 is reset, and page 3 resets only
        // indicator3. Positions above 3 match no case and change nothing.
        switch(position) {
            case 0:
                // The button is also hidden on pages 1 and 2, so swiping back from the last page
                // hides it again.
                this.activity.enterButton.setVisibility(View.INVISIBLE);
                this.activity.indicator1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_select));
                this.activity.indicator2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_normal));
                break;
            case 1:
                this.activity.enterButton.setVisibility(View.INVISIBLE);
                this.activity.indicator2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_select));
                this.activity.indicator1.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_normal));
                this.activity.indicator3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_normal));
                break;
            case 2:
                this.activity.enterButton.setVisibility(View.INVISIBLE);
                this.activity.indicator3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_select));
                this.activity.indicator2.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_normal));
                this.activity.indicator4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_normal));
                break;
            case 3:
                // The enter button is visible only on the last page. Elsewhere it is
                // View.INVISIBLE, so it keeps its space in the layout.
                this.activity.enterButton.setVisibility(View.VISIBLE);
                this.activity.indicator4.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_select));
                this.activity.indicator3.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shape_welcome_point_normal));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final WelcomeActivity activity;
}
