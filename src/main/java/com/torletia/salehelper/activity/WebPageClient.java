/*
 * Switches WVGeneralActivity between its web view and a retry layout, depending on whether the
 * last load failed. onReceivedError records the failure and the failing URL in shared fields.
 * onPageFinished reads that flag, shows the matching view, hides the progress bar and moves focus
 * to the web view.
 */
package com.torletia.salehelper.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    WebPageClient(WVGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String pageUrl) {
        super.onPageFinished(view, pageUrl);
        if(this.activity.loadFailed) {
            this.activity.webView.setVisibility(View.GONE);
            this.activity.retryLayout.setVisibility(View.VISIBLE);
            // Clearing the flag here means a later successful load shows the web view again.
            this.activity.loadFailed = false;
        } else {
            this.activity.retryLayout.setVisibility(View.GONE);
            this.activity.webView.setVisibility(View.VISIBLE);
        }

        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.webView.requestFocus();
        super.onPageFinished(view, pageUrl);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.loadFailed = true;
        this.activity.url = failingUrl;
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    final WVGeneralActivity activity;
}
