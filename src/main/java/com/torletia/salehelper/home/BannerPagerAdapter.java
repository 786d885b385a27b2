/*
 * Pages a ViewPager through the fixed banner views held in HomeFragment.bannerViews, reusing each
 * view rather than building new ones. Each page's view is also its key, so destroyItem detaches it
 * and isViewFromObject compares by identity.
 */
package com.torletia.salehelper.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter
{
	final HomeFragment fragment;

	BannerPagerAdapter(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int getCount()
	{
		return this.fragment.bannerViews.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View bannerView = this.fragment.bannerViews[position];
		container.addView(bannerView);
		return bannerView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
