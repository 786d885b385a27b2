/*
 * Watches TagStatsPage's WebView. Errors set loadFailed and store the failing URL, and finished
 * loads show either the page or the retry layout. URLs other than the chart page that carry both
 * tagId= and &tagName= are intercepted as they start loading. shouldOverrideUrlLoading returns
 * false, so every link loads in this WebView and passes through onPageStarted.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torletia.salehelper.activity.TagUsersActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class TagWebViewClient extends WebViewClient
{
	final TagStatsPage owner;

	TagWebViewClient(TagStatsPage owner)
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
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		// Chart page URLs, and URLs missing either marker, load normally.
		if (url.contains(this.owner.tagPath) || !url.contains("tagId=") || !url.contains("&tagName="))
		{
			super.onPageStarted(view, url, favicon);
		}
		else
		{
			// A tag link was tapped: open its users instead and reload the chart page
			String tagName;
			int tagIdIndex = url.indexOf("tagId=");
			int tagNameIndex = url.indexOf("&tagName=");
			// The id lies between the two markers and the name runs to the end of the URL. For
			// example, "...?tagId=12&tagName=a%20b" gives tagId "12" and, after decoding, the name
			// "a b". tagId= must appear before &tagName=, or substring throws.
			String tagId = url.substring(
					tagIdIndex + "tagId=".length(), tagNameIndex);

			tagName = url.substring(tagNameIndex + "&tagName=".length(), url.length());
			try
			{
				tagName = URLDecoder.decode(tagName, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			if (InputValidator.isNotBlankString(tagName))
			{
				String title = "客户偏好-" + tagName;
			}
			// Stops the tag link load and returns the WebView to the chart page.
			this.owner.webView.stopLoading();
			this.owner.webView.loadUrl("http://203.0.113.10/MMS/" + this.owner.tagPath
					+ AppConstants.sessionKey);

			Intent intent = new Intent(this.owner.context,
					TagUsersActivity.class);
			// The activity receives the tag id under the "data" extra.
			intent.putExtra("data", tagId);
			this.owner.context.startActivity(intent);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		this.owner.loadFailed = true;
		this.owner.tagUrl = failingUrl;
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return false;
	}
}
