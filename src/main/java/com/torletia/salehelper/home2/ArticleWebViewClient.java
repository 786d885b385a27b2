/*
 * Settles ArticlePage's views after each load. If onReceivedError flagged a failure, the page is
 * hidden behind the retry layout and the flag is reset; otherwise the page is shown. Either way
 * the progress bar is hidden and the WebView takes focus. The failing URL is stored so a retry
 * reloads it.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient
{
	final ArticlePage owner;

	ArticleWebViewClient(ArticlePage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (this.owner.loadFailed) {
			this.owner.webView.setVisibility(View.GONE);
			this.owner.retryLayout.setVisibility(View.VISIBLE);

			this.owner.loadFailed = false;
		}else{
			this.owner.retryLayout.setVisibility(View.GONE);
			this.owner.webView.setVisibility(View.VISIBLE);
		}
		this.owner.webView.requestFocus();
		this.owner.progressBar.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		this.owner.loadFailed = true;
		this.owner.currentUrl = failingUrl;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
