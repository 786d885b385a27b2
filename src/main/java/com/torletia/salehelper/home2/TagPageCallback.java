/*
 * Receives the login result for TagStatsPage. On success it rebuilds tagUrl from tagPath and the
 * now-set session key and loads it; on failure it hides the page and progress bar and shows the
 * retry layout.
 */
package com.torletia.salehelper.home2;

import android.view.View;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;

class TagPageCallback implements Callback
{
	final TagStatsPage owner;

	TagPageCallback(TagStatsPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object data)
	{
		reloadPage((String) data);
	}

	public void reloadPage(String data)
	{
		this.owner.tagUrl = "http://203.0.113.10/MMS/" + this.owner.tagPath
				+ AppConstants.sessionKey;
		this.owner.webView.loadUrl(this.owner.tagUrl);
	}

	@Override
	public void onFailure(String statusCode, String message)
	{
		this.owner.webView.setVisibility(View.GONE);
		this.owner.progressBar.setVisibility(View.GONE);
		this.owner.retryLayout.setVisibility(View.VISIBLE);
	}
}
