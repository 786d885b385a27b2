/*
 * Shows the agent owner chart page in a WebView. It loads the page directly when a session key
 * exists, and otherwise logs in through MmsApi first and lets AgentPageCallback load it. init must
 * run after createView, because it looks up views in the inflated root. AgentWebViewClient and
 * AgentPageCallback use the package-private fields (webView, progressBar, retryLayout, agentUrl,
 * loadFailed) to switch between the progress, page and retry views. A click on the retry layout
 * repeats the load.
 */
package com.torletia.salehelper.home2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;

public class AgentOwnerPage extends BasePage implements View.OnClickListener
{
	private View rootView;
	ProgressBar progressBar;
	LinearLayout retryLayout;
	WebView webView;

	private final String agentPath = "app/appHighcharts!agentOwnerserMain.do?sessionkey=";
	/**
	 * Built once at construction from the session key at that moment; the login callback or the
	 * error handler may replace it later.
	 */
	String agentUrl = "http://203.0.113.10/MMS/" + this.agentPath
			+ AppConstants.sessionKey;

	/**
	 * Set by AgentWebViewClient when a load error is reported, and read and cleared when the page
	 * finishes, so that finished page shows the retry layout instead.
	 */
	boolean loadFailed = false;

	public AgentOwnerPage(Context context)
	{
		super(context);
	}

	private void loadPage(String url)
	{
		// A non-empty key means agentUrl can be loaded as it is.
		if (InputValidator.hasText(AppConstants.sessionKey))
		{
			this.webView.loadUrl(this.agentUrl);
		}
		else
		{
			// No session yet: log in first, the callback then loads the page
			MmsApi.getInstance().login(super.context,
					AppConstants.currentUser.getLoginName(),
					AppConstants.currentUser.getPassword(),
					AppConstants.currentUser.getProvinceId(), new AgentPageCallback(this));
		}
	}

	@Override
	public View createView()
	{
		this.rootView = View.inflate(super.context,
				R.layout.fragment_agent_owner, null);
		return this.rootView;
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled" })
	public void init()
	{
		// Must follow createView, since rootView is null until then.
		this.webView = ((WebView) this.rootView.findViewById(R.id.tag_web));
		this.progressBar = ((ProgressBar) this.rootView
				.findViewById(R.id.progressbar));
		retryLayout = (LinearLayout) rootView.findViewById(R.id.layout_retry);
		retryLayout.setOnClickListener(this);

		WebSettings webSetting = this.webView.getSettings();
		webSetting.setJavaScriptEnabled(true);

		webSetting.setUseWideViewPort(true);

		webSetting.setLoadWithOverviewMode(true);

		// Caching is off, so every load and retry fetches the chart page from the server.
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
				true);

		this.webView.setWebViewClient(new AgentWebViewClient(this));

		loadPage(this.agentUrl);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layout_retry:
			// Only the progress bar stays visible until onPageFinished or the login callback
			// decides the final state.
			this.retryLayout.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			this.webView.setVisibility(View.GONE);
			loadPage(this.agentUrl);
			break;
		}
	}
}
