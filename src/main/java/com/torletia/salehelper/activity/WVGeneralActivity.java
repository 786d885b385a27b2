/*
 * General web page screen: the title comes from the "wvtitle" extra and the address from the
 * "wvurl" extra. initViews enables JavaScript, turns off caching, and hands page events to
 * WebPageClient and downloads to WebDownloadListener. Tapping retryLayout hides the web view and
 * the retry view, shows the progress bar and loads url again. The back key steps back through the
 * web history before it leaves the screen.
 */
package com.torletia.salehelper.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class WVGeneralActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.pbProgressBar)
	WebView webView;
	@ViewInject(R.id.progressBar)
	ProgressBar progressBar;
	@ViewInject(R.id.retryLayout)
	LinearLayout retryLayout;

	boolean loadFailed = false;

	/**
	 * Kept in a field so a retry reloads the same address; a missing extra leaves it null.
	 */
	String url = "";

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		retryLayout.setOnClickListener(this);
		String title = getIntent().getStringExtra("wvtitle");
		url = getIntent().getStringExtra("wvurl");
		// The title text is set before initTitle runs.
		titleBar.setText(title);
		initTitle(titleBar);
		webView.requestFocus();// 获取焦点
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 设置是否可以js
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// no cache
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置是否可以打开窗口
		webView.setWebChromeClient(new WebChromeClient());
		WebPageClient pageClient = new WebPageClient(this);
		webView.setWebViewClient(pageClient);
		WebDownloadListener downListener = new WebDownloadListener(this);
		webView.setDownloadListener(downListener);
		webView.loadUrl(url);// 载入网址
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.retryLayout:
			// Both views are hidden and the progress bar shown before the reload starts.
			webView.setVisibility(View.GONE);
			retryLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			webView.loadUrl(url);// 载入网址
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of Back is handled here; a held key repeats with a count above 0
		// and goes to the base class. If the page has history, one step back is taken and the
		// event is consumed; otherwise the base class handles it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
