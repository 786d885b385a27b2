package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;

/**
 * Adds the keyword to history exactly as given, off the UI thread. onFinish runs on the UI thread
 * after the write.
 */
class SearchKeywordTask extends AsyncTask
{

    SearchKeywordTask(SearchActivity activity, String s)
    {
        this.activity = activity;
        keyword = s;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return saveKeywordInBackground((Void[])aobj);
    }

    protected Void saveKeywordInBackground(Void avoid[])
    {
        NotificationStore.addSearch(activity, keyword);
        return null;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onSaved((Void)obj);
    }

    protected void onSaved(Void void1)
    {
        activity.onFinish();
    }

    final SearchActivity activity;
    private final String keyword;
}
