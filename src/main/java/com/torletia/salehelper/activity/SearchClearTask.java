/*
 * Clears the stored search history through NotificationStore on a background thread; nothing runs
 * afterwards, so this task does not refresh the activity's shown list.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;

class SearchClearTask extends AsyncTask
{

    SearchClearTask(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return clearInBackground((Void[])params);
    }

    protected Void clearInBackground(Void params[])
    {
        NotificationStore.clearSearch(activity);
        return null;
    }

    final SearchActivity activity;
}
