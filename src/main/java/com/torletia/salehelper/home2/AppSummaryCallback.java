package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;

import java.util.List;

/**
 * Routes a list load result to the fragment: failures to showError and delivered lists to
 * appendItems.
 */
class AppSummaryCallback implements Callback
{

	final ProductListFragment page;

	AppSummaryCallback(ProductListFragment paramSmartRecommendFragment)
	{
		page = paramSmartRecommendFragment;
	}

	@Override
	public void onFailure(String paramString1, String paramString2)
	{
		page.showError(paramString1, paramString2);
	}

	@Override
	public void onSuccess(Object obj)
	{
		// The result is cast to List, so any other type throws ClassCastException here.
		deliver((List)obj);
	}

	public void deliver(List list)
	{
		page.appendItems(list);
	}
}
