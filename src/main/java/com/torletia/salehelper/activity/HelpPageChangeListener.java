/*
 * Keeps the help screen's tab row matched to the pager. On each page change it clears the previous
 * selection, selects the tab child at the same index, records that tab's id and initialises the
 * page the first time it is shown.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.ViewPager;

/**
 * 帮助页面滑动监听器
 * 
 */
class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

	final HelpActivity activity;
	
	HelpPageChangeListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 页面滑动到的位置
	 * 
	 * @param position
	 */
	@Override
	public void onPageSelected(int position) {
		activity.clearSelection();
		activity.tabContainer.getChildAt(position).setSelected(true);
		activity.currentTabId = activity.tabContainer.getChildAt(position).getId();

		// 页面首次显示时初始化
		if (!activity.initializedPages.contains(String.valueOf(position))) {
			// Pages already initialised are recorded by appending their index digits to the
			// initializedPages string.
			activity.initializedPages += String.valueOf(position);
			activity.pages.get(position).init();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
