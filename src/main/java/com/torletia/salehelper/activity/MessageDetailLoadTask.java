package com.torletia.salehelper.activity;

import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.model.MessageEntry;

class MessageDetailLoadTask extends AsyncTask
{

    MessageDetailLoadTask(SystemMessageDetailActivity systemmessagedetailactivity, String s)
    {
        activity = systemmessagedetailactivity;
        messageId = s;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadInBackground((Void[])aobj);
    }

    protected MessageEntry loadInBackground(Void avoid[])
    {
        return NotificationStore.getMessage(activity, messageId, true);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onLoaded((MessageEntry)obj);
    }

    protected void onLoaded(MessageEntry messageentry)
    {
        // The loaded entry must be non-null, since its fields are read directly.
        activity.imageUrl = messageentry.imageUrl;
        activity.content = messageentry.content;
        // title holds the message id, not its title. MessageDetailMarkReadTask uses it as the key.
        activity.title = messageentry.id;
        activity.onFinish();
    }

    private final String messageId;
    final SystemMessageDetailActivity activity;
}
