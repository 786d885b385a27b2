package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;

import java.util.List;

class SystemMessageLoadTask extends AsyncTask
{

    SystemMessageLoadTask(SystemMessageActivity activity)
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
        // Flags are reset before the first page is read, so messages opened from this list stay
        // hidden from its later pages. page and unreadCount are read on the background thread.
        if (activity.page == 1)
            NotificationStore.resetFlags(activity);
        // Fetches five messages per page.
        return NotificationStore.getMessagePage(activity, activity.page, 5, activity.unreadCount);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onLoaded((List)result);
    }

    protected void onLoaded(List list)
    {
        // Each page is added to the shown list; page 1 also shows the list or the empty view.
        activity.onMessagesLoaded(list);
        super.onPostExecute(list);
    }

    final SystemMessageActivity activity;
}
