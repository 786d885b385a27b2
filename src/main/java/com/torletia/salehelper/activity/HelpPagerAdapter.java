/*
 * Supplies the help screen's prebuilt page views to the ViewPager. It adds each page's root view
 * to the container when asked, and that view itself serves as the page key.
 */
package com.torletia.salehelper.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 帮助菜单数据适配体
 * 
 */
class HelpPagerAdapter extends PagerAdapter {

	final HelpActivity activity;
	
	HelpPagerAdapter(HelpActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 获取页面数量
	 */
	@Override
	public int getCount() {
		return activity.pages.size();
	}

	/**
	 * 实例化页面项视图
	 * 
	 * @param group 
	 * @param position 页面项的位置
	 */
	@Override
	public Object instantiateItem(ViewGroup group, int position) {
		
		group.addView(activity.pages.get(position).getRootView());
		
		// firstPagePending is cleared on the first instantiateItem call whatever the position.
		// Page 0 is initialised here only when it is the first page created, since no page-change
		// event fires for the initial page; later pages are initialised by the page-change
		// listener.
		if (activity.firstPagePending) {
			activity.firstPagePending = false;
			if (position == 0) {
				activity.pages.get(position).init();
			}
		}
			
		return activity.pages.get(position).getRootView();
	}

	/**
	 * 销毁页面项视图
	 * 
	 * @param container
	 * @param position 页面项的位置
	 * @param object 页面项视图
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		activity.viewPager.removeView((View) object);
	}

	/**
	 * 检测是否为同类页面项
	 * 
	 * @param view
	 * @param object 页面项视图
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
