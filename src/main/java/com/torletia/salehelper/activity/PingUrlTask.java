package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Probes iconUrl in the background. No onPostExecute exists, so the result lands only in urlReachable
 * and checkedUrl.
 */
class PingUrlTask extends AsyncTask {
    PingUrlTask(AppDetailActivity activity) {
        this.activity = activity;
    }

    protected Void pingUrl(Void... params) {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(this.activity.iconUrl);

        try {
            int statusCode = client.execute(get).getStatusLine().getStatusCode();
            // Only a 200 reply stores iconUrl in checkedUrl; any other status or an exception
            // leaves checkedUrl unchanged.
            if(statusCode == 200) {
                this.activity.checkedUrl = this.activity.iconUrl;
                this.activity.urlReachable = true;
            } else {
                this.activity.urlReachable = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.urlReachable = false;
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.pingUrl((Void[])params);
    }

    final AppDetailActivity activity;
}
