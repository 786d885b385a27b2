/*
 * Reads the stored search history on a background thread and hands the list to
 * SearchActivity.showResults on the UI thread, so the database read does not block the UI.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;

import java.util.List;

class SearchLoadTask extends AsyncTask
{

    SearchLoadTask(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadInBackground((Void[])params);
    }

    protected List loadInBackground(Void params[])
    {
        return NotificationStore.getSearchHistory(activity);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onLoaded((List)result);
    }

    protected void onLoaded(List list)
    {
        activity.showResults(list);
    }

    final SearchActivity activity;
}
