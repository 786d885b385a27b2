/*
 * Rewrites one history entry through NotificationStore.replaceSearch on a background thread, then
 * reloads the history on the UI thread.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.model.SearchEntry;

class SearchSaveTask extends AsyncTask
{

    SearchSaveTask(SearchActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return saveInBackground((Void[])params);
    }

    protected Void saveInBackground(Void params[])
    {
        // The entry is read from results when the background work runs, not when the task is
        // built. index must still point at the intended entry at that time.
        NotificationStore.replaceSearch(activity, ((SearchEntry)activity.results.get(index)).id, ((SearchEntry)activity.results.get(index)).keyword);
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
    private final int index;
}
