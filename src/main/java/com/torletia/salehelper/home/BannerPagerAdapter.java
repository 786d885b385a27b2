package com.torletia.salehelper.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages the fixed bannerViews array. Each page object is the view itself, which isViewFromObject
 * compares by identity.
 */
class BannerPagerAdapter extends PagerAdapter
{
	final HomeFragment fragment;

	BannerPagerAdapter(HomeFragment paramHomeFragment)
	{
		this.fragment = paramHomeFragment;
	}

	@Override
	public int getCount()
	{
		return this.fragment.bannerViews.length;
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
	{
		// Views are not recycled; the same instance is added again whenever its page is
		// instantiated.
		View localView = this.fragment.bannerViews[paramInt];
		paramViewGroup.addView(localView);
		return localView;
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
	{
		paramViewGroup.removeView((View)paramObject);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject)
	{
		return paramView == paramObject;
	}
}
