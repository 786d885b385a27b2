/*
 * Passes the outcome of a product request to ProductListFragment: errors go to showError, and a
 * successful result, cast to a List, goes to appendItems.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class AppSummaryCallback implements Callback
{

	final ProductListFragment fragment;

	AppSummaryCallback(ProductListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String errCode, String message)
	{
		fragment.showError(errCode, message);
	}

	@Override
	public void onSuccess(Object obj)
	{
		deliver((List)obj);
	}

	public void deliver(List list)
	{
		fragment.appendItems(list);
	}
}
