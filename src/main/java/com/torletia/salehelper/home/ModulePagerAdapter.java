/*
 * Pages a ViewPager through CategoryGridFragment objects from the given list, using each one's
 * root view as both page and key, so destroyItem detaches that view and isViewFromObject compares
 * by identity.
 */
package com.torletia.salehelper.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torletia.salehelper.home2.CategoryGridFragment;

import java.util.List;

class ModulePagerAdapter extends PagerAdapter
{
	final HomeFragment fragment;
	private List modules;

	public ModulePagerAdapter(HomeFragment fragment, List modules)
	{
		this.fragment = fragment;
		this.modules = modules;
	}

	@Override
	public int getCount()
	{
		return this.modules.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		CategoryGridFragment page = (CategoryGridFragment)this.modules.get(position);
		container.addView(page.getRootView());
		// init runs after the view is attached. It runs again each time the ViewPager instantiates
		// this position, since nothing here records an earlier call.
		page.init();
		return page.getRootView();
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
