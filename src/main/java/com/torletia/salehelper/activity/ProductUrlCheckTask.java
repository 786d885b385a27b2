/*
 * Off the main thread, sends a GET to the activity's main product image URL. On HTTP 200 it uses
 * that image as the share image and marks it reachable. Otherwise, or on an exception, it marks it
 * unreachable. It does nothing on the main thread afterwards.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ProductUrlCheckTask extends AsyncTask<Void, String, Void> {

    final ProductDetailActivity activity;

    ProductUrlCheckTask(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    protected Void checkProductUrl(Void... args) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(activity.imageUrl);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // shareImageUrl changes only on success, so a failed check leaves the earlier
                // share URL in place.
                activity.shareImageUrl = activity.imageUrl;
                activity.imageReachable = true;
            } else {
                activity.imageReachable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.imageReachable = false;
        }
        // The client is shut down on both paths, after success and after a caught exception.
        httpClient.getConnectionManager().shutdown();
        return null;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return checkProductUrl(args);
    }
}
