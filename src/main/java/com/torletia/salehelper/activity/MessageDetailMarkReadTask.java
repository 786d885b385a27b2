/*
 * Off the UI thread, marks the message named by the activity's title field as read and then
 * flagged in the store, with no post-execute step. title must already hold the message id, as the
 * load task sets it.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;

class MessageDetailMarkReadTask extends AsyncTask
{

    MessageDetailMarkReadTask(SystemMessageDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return markReadInBackground((Void[])params);
    }

    protected Void markReadInBackground(Void params[])
    {
        NotificationStore.markRead(activity, activity.title);
        NotificationStore.setFlagged(activity, activity.title);
        return null;
    }

    final SystemMessageDetailActivity activity;
}
