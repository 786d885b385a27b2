/*
 * Shows the web page of the first product returned for a keyword. init sets up the WebView and
 * requests the list through MmsApi; ArticleListCallback hands the result to showList or showError,
 * and ArticleWebViewClient settles the visible views after each page load. The loaded flag records
 * whether the list step succeeded, so a retry click either reloads currentUrl or requests the list
 * again. An empty list, or a blank URL in the first entry, switches to the empty layout instead of
 * loading.
 */
package com.torletia.salehelper.home2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.AppSummary;

import java.util.List;

@SuppressLint({ "SetJavaScriptEnabled" })
public class ArticlePage extends BasePage implements View.OnClickListener
{
	private View rootView;
	private RelativeLayout contentLayout;
	private LinearLayout emptyLayout;
	ProgressBar progressBar;
	LinearLayout retryLayout;
	WebView webView;

	// True once a list has arrived; showError clears it so the retry path repeats the list
	// request.
	private boolean loaded = false;
	boolean loadFailed = false;

	// The last URL loaded, or the failing URL stored by ArticleWebViewClient; a retry after a
	// successful list reloads it.
	String currentUrl = "";
	private String keyword;

	public ArticlePage(Context context, String keyword)
	{
		super(context);
		this.keyword = keyword;
	}

	private void loadUrl(String url)
	{
		this.currentUrl = url;
		this.webView.loadUrl(url);
	}

	private void loadList()
	{
		// The result comes back to showList or showError through ArticleListCallback.
		MmsApi.getInstance().getTypeProducts(super.context, this.keyword, 1, 10,
				new ArticleListCallback(this));
	}

	@Override
	protected View createView()
	{
		this.rootView = View.inflate(super.context, R.layout.fragment_product,
				null);
		return this.rootView;
	}

	protected void showError(String statusCode, String message)
	{
		this.loaded = false;
		this.webView.setVisibility(View.GONE);
		this.progressBar.setVisibility(View.GONE);
		this.retryLayout.setVisibility(View.VISIBLE);
	}

	protected void showList(List characteristics)
	{
		this.loaded = true;

		// Only the first entry's page is shown
		if (characteristics.size() > 0)
		{
			String url = ((AppSummary) characteristics.get(0)).url;
			if (InputValidator.isNotBlankString(url))
			{
				// Trimmed so spaces around the stored URL are not passed to the WebView.
				loadUrl(url.trim());
			}
			else
			{
				this.contentLayout.setVisibility(View.GONE);
				this.emptyLayout.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			this.contentLayout.setVisibility(View.GONE);
			this.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void init()
	{
		this.contentLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.content_layout));
		this.emptyLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.empty_layout));

		// Start with the content area shown; showList may switch to the empty layout later.
		this.contentLayout.setVisibility(View.VISIBLE);
		this.emptyLayout.setVisibility(View.GONE);

		this.webView = ((WebView) this.rootView.findViewById(R.id.product_web));
		this.progressBar = ((ProgressBar) this.rootView
				.findViewById(R.id.progressbar));
		this.retryLayout = ((LinearLayout) this.rootView
				.findViewById(R.id.layout_retry));
		this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		this.retryLayout.setOnClickListener(this);

		WebSettings webSetting = this.webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

		webSetting.setUseWideViewPort(true);

		webSetting.setLoadWithOverviewMode(true);

		this.webView.setWebChromeClient(new WebChromeClient());
		this.webView.setWebViewClient(new ArticleWebViewClient(this));
		// Downloads requested by the page are handed to DownloadHandler.
		this.webView.setDownloadListener(new DownloadHandler(this));

		loadList();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layout_retry:
			this.webView.setVisibility(View.GONE);
			this.retryLayout.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			if (this.loaded)
				this.webView.loadUrl(this.currentUrl);
			else
				loadList();
			break;
		}
	}
}
