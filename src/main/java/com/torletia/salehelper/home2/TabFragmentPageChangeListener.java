/*
 * Keeps TabFragment's tab strip, currentTab and lazy page loading in step with the ViewPager by
 * reading and writing the fragment's fields directly.
 */
package com.torletia.salehelper.home2;

import android.support.v4.view.ViewPager;

class TabFragmentPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabFragment fragment;

	TabFragmentPageChangeListener(TabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {

		// Clearing first leaves exactly one tab selected.
		fragment.clearTabSelection();
		// The tab for page p is strip child 2p, because dividers sit between tabs.
		fragment.tabStrip.getChildAt(position*2).setSelected(true);

		fragment.currentTab = position;

		String val = String.valueOf(position);
		// Loads each page once. loadedTabs is a comma-separated string of the positions already
		// loaded.
		if (!("," + fragment.loadedTabs + ",").contains("," + val + ",")) {
			fragment.loadedTabs = new StringBuilder(fragment.loadedTabs)
					.append(",").append(val).toString();

			((BasePage) fragment.pages.get(position)).init();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
