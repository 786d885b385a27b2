/*
 * Checks in the background whether the activity's apkUrl answers an HTTP GET with status 200,
 * storing the outcome in urlReachable. doInBackground runs checkUrlReachable, and onPostExecute
 * passes the Boolean to onUrlChecked on the UI thread. onUrlChecked starts loadDetailsAsync only
 * when the URL was not reachable. apkUrl is rewritten to its absolute form in place, so later
 * readers see the prefixed value.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class UrlCheckTask extends AsyncTask {
    UrlCheckTask(AppDetailActivity activity) {
        this.activity = activity;
    }

    protected Boolean checkUrlReachable(Void... params) {
        HttpClient client;
        HttpGet get;
        // A null or empty apkUrl skips the request and counts as unreachable.
        if(this.activity.apkUrl != null && !"".equals(this.activity.apkUrl)) {
            // Relative paths are resolved against the server base address
            if(!this.activity.apkUrl.contains("http://")
                    && !this.activity.apkUrl.contains("https://")) {
                this.activity.apkUrl = "http://203.0.113.10/MMS/" + this.activity.apkUrl;
            }

            // checkedUrl receives the full URL, prefix included, before the request runs.
            this.activity.checkedUrl = this.activity.apkUrl;
            client = new DefaultHttpClient();
            get = new HttpGet(this.activity.apkUrl);

            try {
                int statusCode = client.execute(get).getStatusLine().getStatusCode();
                // Only status 200 counts as reachable; any other status or an exception sets
                // urlReachable to false.
                if(statusCode == 200) {
                    this.activity.urlReachable = true;
                } else {
                    this.activity.urlReachable = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.activity.urlReachable = false;
            }
            // The connection manager is shut down after both a reply and a caught exception, since
            // the catch falls through to this line.
            client.getConnectionManager().shutdown();
        } else {
            this.activity.urlReachable = false;
        }

        // Returning the field means the caller gets exactly what this run stored for the activity.
        return this.activity.urlReachable;
    }

    protected void onUrlChecked(Boolean reachable) {
        if(!reachable) {
            this.activity.loadDetailsAsync();
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.checkUrlReachable((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onUrlChecked((Boolean)result);
    }

    final AppDetailActivity activity;
}
