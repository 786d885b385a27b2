package com.torletia.salehelper.activity;

import android.support.v4.view.ViewPager;

/**
 * Updates the four page indicators and the enter button for intro pages 0 to 3.
 */
public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    public WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each case marks the current indicator with one drawable and resets only its neighbours
        // to the other. This is enough when pages change one step at a time. Positions above 3
        // change nothing.
        switch(position) {
            case 0:
                this.activity.enterButton.setVisibility(4);
                this.activity.indicator1.setImageDrawable(this.activity.getResources().getDrawable(2130837693));
                this.activity.indicator2.setImageDrawable(this.activity.getResources().getDrawable(2130837692));
                break;
            case 1:
                this.activity.enterButton.setVisibility(4);
                this.activity.indicator2.setImageDrawable(this.activity.getResources().getDrawable(2130837693));
                this.activity.indicator1.setImageDrawable(this.activity.getResources().getDrawable(2130837692));
                this.activity.indicator3.setImageDrawable(this.activity.getResources().getDrawable(2130837692));
                break;
            case 2:
                this.activity.enterButton.setVisibility(4);
                this.activity.indicator3.setImageDrawable(this.activity.getResources().getDrawable(2130837693));
                this.activity.indicator2.setImageDrawable(this.activity.getResources().getDrawable(2130837692));
                this.activity.indicator4.setImageDrawable(this.activity.getResources().getDrawable(2130837692));
                break;
            case 3:
                // The enter button is visible only on the last page. Elsewhere it is 4,
                // View.INVISIBLE, so it keeps its space in the layout.
                this.activity.enterButton.setVisibility(0);
                this.activity.indicator4.setImageDrawable(this.activity.getResources().getDrawable(2130837693));
                this.activity.indicator3.setImageDrawable(this.activity.getResources().getDrawable(2130837692));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final WelcomeActivity activity;
}
