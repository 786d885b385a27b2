package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.model.SearchEntry;

class SearchSaveTask extends AsyncTask
{

    /**
     * The index is read on the background thread, so results must still hold an entry at that
     * index when the task runs.
     */
    SearchSaveTask(SearchActivity activity, int i)
    {
        this.activity = activity;
        index = i;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return saveInBackground((Void[])aobj);
    }

    protected Void saveInBackground(Void avoid[])
    {
        NotificationStore.replaceSearch(activity, ((SearchEntry)activity.results.get(index)).id, ((SearchEntry)activity.results.get(index)).keyword);
        return null;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onSaved((Void)obj);
    }

    /**
     * Runs on the UI thread only after replaceSearch has finished.
     */
    protected void onSaved(Void void1)
    {
        activity.onFinish();
    }

    final SearchActivity activity;
    private final int index;
}
