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
        if ((callback.detailUrl != null) && (!"".equals(callback.detailUrl))) {
            if (!callback.detailUrl.contains("http://") && !callback.detailUrl.contains("https://"))
                callback.detailUrl = "http://203.0.113.10/MMS/" + callback.detailUrl;
            callback.activity.extraInfo = callback.detailUrl;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(callback.detailUrl);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == 200)
                    callback.activity.flag = true;
                else {
                    callback.activity.flag = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.activity.flag = false;
            }
            httpClient.getConnectionManager().shutdown();
        } else
            callback.activity.flag = false;
        return callback.activity.flag;
    }

    protected void handleCheckResult(Boolean isImgUrl) {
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
