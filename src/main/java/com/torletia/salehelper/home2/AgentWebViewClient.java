/*
 * Tracks load results for AgentOwnerPage's WebView. A reported error sets the page's loadFailed
 * flag and stores the failing URL. The next page-finished event reads that flag to show either the
 * retry layout or the page.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgentWebViewClient extends WebViewClient
{
	final AgentOwnerPage owner;

	AgentWebViewClient(AgentOwnerPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);

		if (this.owner.loadFailed)
		{
			this.owner.webView.setVisibility(View.GONE);
			this.owner.progressBar.setVisibility(View.GONE);
			this.owner.retryLayout.setVisibility(View.VISIBLE);

			// Reset so the next load is judged on its own.
			this.owner.loadFailed = false;
		}
		else
		{
			this.owner.progressBar.setVisibility(View.GONE);
			this.owner.retryLayout.setVisibility(View.GONE);
			this.owner.webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		this.owner.loadFailed = true;
		// Stored so a retry click reloads the URL that failed.
		this.owner.agentUrl = failingUrl;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
