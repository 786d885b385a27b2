/*
 * Keeps the ArticlePage so it can reach its context. Only the URL is used; the user agent,
 * disposition, MIME type and length are not passed on.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the article web view to the system, which opens the URL.
 */
class DownloadHandler implements DownloadListener
{
	final ArticlePage owner;

	DownloadHandler(ArticlePage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		this.owner.context.startActivity(intent);
	}
}
