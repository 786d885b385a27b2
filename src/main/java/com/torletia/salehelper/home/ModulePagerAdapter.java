package com.torletia.salehelper.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torletia.salehelper.home2.CategoryGridFragment;

import java.util.List;

/**
 * Pages a list that must hold CategoryGridFragment objects; the raw list is cast on use.
 */
class ModulePagerAdapter extends PagerAdapter
{
	final HomeFragment fragment;
	private List modules;

	public ModulePagerAdapter(HomeFragment paramHomeFragment, List paramList)
	{
		this.fragment = paramHomeFragment;
		this.modules = paramList;
	}

	@Override
	public int getCount()
	{
		return this.modules.size();
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
	{
		CategoryGridFragment localCategoryGridFragment = (CategoryGridFragment)this.modules.get(paramInt);
		// The root view is attached before setup(), and setup runs again each time the page is
		// re-instantiated.
		paramViewGroup.addView(localCategoryGridFragment.getRootView());
		localCategoryGridFragment.init();
		return localCategoryGridFragment.getRootView();
	}

	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
	{
		paramViewGroup.removeView((View)paramObject);
	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject)
	{
		// Pages are keyed by root view, matching what instantiateItem returns.
		return paramView == paramObject;
	}
}
