/*
 * Off the main thread, completes the share image URL held by ProductDetailCallback, copies it to
 * the activity, and sends a GET to it. The activity's imageReachable is set to true only on HTTP
 * 200; on any other status, an exception, or an empty URL it is set to false. Back on the main
 * thread, a false result makes the activity load its detail data again.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ImageUrlCheckTask extends AsyncTask<Void, String, Boolean> {

    final ProductDetailCallback callback;

    ImageUrlCheckTask(ProductDetailCallback callback) {
        super();
        this.callback = callback;
    }

    protected Boolean checkImageUrl(Void... args) {
        if ((callback.shareImageUrl != null) && (!"".equals(callback.shareImageUrl))) {
            // Relative paths get a fixed base address in front, just as the product image URL does
            // in bindProduct.
            if (!callback.shareImageUrl.contains("http://") && !callback.shareImageUrl.contains("https://"))
                callback.shareImageUrl = "http://203.0.113.10/MMS/" + callback.shareImageUrl;
            callback.activity.shareImageUrl = callback.shareImageUrl;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(callback.shareImageUrl);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // Only status 200 counts as reachable; redirects and errors all leave
                // imageReachable false.
                if (httpResponse.getStatusLine().getStatusCode() == 200)
                    callback.activity.imageReachable = true;
                else {
                    callback.activity.imageReachable = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.activity.imageReachable = false;
            }
            httpClient.getConnectionManager().shutdown();
        } else
            callback.activity.imageReachable = false;
        return callback.activity.imageReachable;
    }

    protected void handleCheckResult(Boolean isImgUrl) {
        // This runs on the main thread, so calling back into the activity's loadDetailData here is
        // allowed.
        if (!isImgUrl)
            callback.activity.loadDetailData();
    }

    @Override
    protected Boolean doInBackground(Void... args) {
        return checkImageUrl(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleCheckResult(result);
    }
}
