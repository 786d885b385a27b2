package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;

/**
 * Adds the keyword to history exactly as given, off the UI thread. loadHistory runs on the UI thread
 * after the write.
 */
class SearchKeywordTask extends AsyncTask
{

    SearchKeywordTask(SearchActivity activity, String keyword)
    {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return saveKeywordInBackground((Void[])params);
    }

    protected Void saveKeywordInBackground(Void params[])
    {
        NotificationStore.addSearch(activity, keyword);
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onSaved((Void)result);
    }

    protected void onSaved(Void result)
    {
        activity.loadHistory();
    }

    final SearchActivity activity;
    private final String keyword;
}
