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
        HttpGet httpGet = new HttpGet(activity.extraText);
        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                activity.extraInfo = activity.extraText;
                activity.flag = true;
            } else {
                activity.flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.flag = false;
        }
        httpClient.getConnectionManager().shutdown();
        return null;
    }

    @Override
    protected Void doInBackground(Void... args) {
        return checkProductUrl(args);
    }
}
