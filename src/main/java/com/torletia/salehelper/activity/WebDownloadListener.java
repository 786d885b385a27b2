/*
 * Ignores the user agent, content disposition, MIME type and length, and starts an ACTION_VIEW
 * activity for the download URL from WVGeneralActivity.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the web view to the system, which opens the URL.
 */
class WebDownloadListener implements DownloadListener {
    WebDownloadListener(WVGeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // If no app handles the URL, startActivity throws ActivityNotFoundException, which is not
        // caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.activity.startActivity(intent);
    }

    final WVGeneralActivity activity;
}
