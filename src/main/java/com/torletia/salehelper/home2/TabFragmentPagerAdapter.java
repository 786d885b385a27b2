/*
 * Supplies TabFragment's BasePage root views to the ViewPager, one per entry in pages, and starts
 * the load of the first page. The page count follows pages.size().
 */
package com.torletia.salehelper.home2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/***
 * 标签页适配器。。。
 */
class TabFragmentPagerAdapter extends PagerAdapter {
	final TabFragment fragment;

	TabFragmentPagerAdapter(TabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
        return fragment.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by their root view, which is what instantiateItem returns.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

        // Only the view is removed. The page object stays in pages, so instantiateItem can add the
        // same root view again later.
        fragment.pager.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The page's existing root view is added each time, so it must have no parent at this
		// point. destroyItem's removal keeps that true.
		container.addView(((BasePage) fragment.pages.get(position))
				.getRootView());
		// Only the first instantiated item can trigger a load, and only at position 0. Other pages
		// load when selected.
		if(fragment.firstLoad){
			// firstLoad is cleared on the first call whatever the position is.
			fragment.firstLoad=false;
			if(position ==0)
				((BasePage) fragment.pages.get(position)).init();
		}


		return ((BasePage) fragment.pages.get(position)).getRootView();
	}
}
