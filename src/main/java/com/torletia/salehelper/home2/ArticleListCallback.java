/*
 * Passes the result of the product list request to ArticlePage: the list goes to showList on
 * success, and the status code and message go to showError on failure.
 */
package com.torletia.salehelper.home2;

import com.torletia.salehelper.api.Callback;

import java.util.List;

class ArticleListCallback implements Callback
{
	final ArticlePage owner;

	ArticleListCallback(ArticlePage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data)
	{
		handleList((List) data);
	}

	@Override
	public void onFailure(String statusCode, String message)
	{
		this.owner.showError(statusCode, message);
	}

	public void handleList(List data)
	{
		this.owner.showList(data);
	}
}
