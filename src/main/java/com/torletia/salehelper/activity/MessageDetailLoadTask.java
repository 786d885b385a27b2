/*
 * Reads one stored message by its id off the UI thread, then copies its image URL, content and id
 * into the SystemMessageDetailActivity and asks it to show the message. The id ends up in the
 * activity's title field, which the mark-read task later passes to the store.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.model.MessageEntry;

class MessageDetailLoadTask extends AsyncTask
{

    MessageDetailLoadTask(SystemMessageDetailActivity activity, String messageId)
    {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return loadInBackground((Void[])params);
    }

    protected MessageEntry loadInBackground(Void params[])
    {
        return NotificationStore.getMessage(activity, messageId, true);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onLoaded((MessageEntry)result);
    }

    protected void onLoaded(MessageEntry entry)
    {
        activity.imageUrl = entry.imageUrl;
        activity.content = entry.content;
        activity.title = entry.id;
        activity.showMessage();
    }

    private final String messageId;
    final SystemMessageDetailActivity activity;
}
