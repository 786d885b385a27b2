/*
 * Counts unread notifications from NotificationStore on AsyncTask's background thread. On the UI
 * thread it then shows MainActivity's banner when the count is above zero and hides it otherwise.
 * doInBackground and onPostExecute only hand off to the two helper methods.
 */
package com.torletia.salehelper.activity;

import android.os.AsyncTask;
import android.view.View;

import com.torletia.salehelper.database.NotificationStore;

class UnreadCountTask extends AsyncTask<Void, Integer, Integer> {

    final MainActivity mainActivity;

    UnreadCountTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    protected Integer countUnread(Void... params) {
        return NotificationStore.getUnreadCount(mainActivity);
    }

    protected void showBadge(Integer result) {
        if (result > 0) {
            mainActivity.banner.setVisibility(View.VISIBLE);
        } else {
            mainActivity.banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return countUnread(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showBadge(result);
    }

}
