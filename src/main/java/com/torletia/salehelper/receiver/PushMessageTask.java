/*
 * Stores a received push message off the main thread and shows its notification, through the
 * PushReceiver that created the task, only when the insert reports success. doInBackground
 * delegates to saveMessage on a worker thread. onPostExecute then runs onSaveResult on the main
 * thread, so the notification is posted there.
 */
package com.torletia.salehelper.receiver;

import android.content.Context;
import android.os.AsyncTask;

import com.torletia.salehelper.database.NotificationStore;

class PushMessageTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final String content;
    private final String logoUrl;
    final PushReceiver receiver;
    private final String sentTime;
    private final String title;
    private final String pushId;

    PushMessageTask(PushReceiver receiver, Context context, String pushId, String logoUrl, String title, String content, String sentTime) {
        this.receiver = receiver;
        this.context = context;
        this.pushId = pushId;
        this.logoUrl = logoUrl;
        this.title = title;
        this.content = content;
        this.sentTime = sentTime;
    }

    /**
     * Runs on the background thread; all fields are fixed at construction, so each task carries
     * exactly one message.
     */
    protected Boolean saveMessage(Void... params) {
        return NotificationStore.insertMessage(context, pushId, logoUrl, this.title, this.content, sentTime);
    }

    protected void onSaveResult(Boolean result) {
        if (result) {
            receiver.showNotification(context, pushId, title, content);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveMessage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveResult(result);
    }
}
