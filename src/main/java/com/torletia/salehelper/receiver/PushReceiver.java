/*
 * Handles broadcasts from the com.igexin push SDK. For a payload-carrying action it acknowledges
 * the message to PushManager, parses the JSON payload and passes its fields to a PushMessageTask.
 * That task stores the message and, on success, calls showNotification back here. showNotification
 * posts a status-bar notification that opens SystemMessageT with the push id and makes the views
 * held in AppConstants visible.
 */
package com.torletia.salehelper.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.torletia.salehelper.R;
import com.torletia.salehelper.activity.SystemMessageT;
import com.torletia.salehelper.dialog.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Cached across calls and receiver instances; it is fetched from the first context that posts
     * a notification.
     */
    private static NotificationManager notificationManager;

    @SuppressLint({"SimpleDateFormat"})
    final void showNotification(Context context, String pushid, String pushTitle, String msg) {
        Date curdate = new Date(System.currentTimeMillis());
        // The id is day, hour, minute and second as eight digits, at most 31235959, so it parses
        // into an int. It repeats each month, and two pushes in the same second share an id, so
        // the later one replaces the earlier.
        String ntfid = new SimpleDateFormat("ddHHmmss").format(curdate);
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_defulat;
        notification.when = System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_ALL;
        notification.tickerText = pushTitle;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, SystemMessageT.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // SystemMessageT receives the push id under the "ntfId" extra.
        intent.putExtra("ntfId", pushid);
        // The time-based id doubles as request code so each notification keeps its own extras
        notification.contentIntent = PendingIntent.getActivity(context, Integer.parseInt(ntfid), intent, 0);
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, pushTitle);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, msg);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.notify(Integer.parseInt(ntfid), notification);
        // Any exception from setVisibility is swallowed, so a failure here cannot escape the
        // receiver.
        if (AppConstants.primaryView != null) {
            try {
                AppConstants.primaryView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
        if (AppConstants.secondaryView != null) {
            try {
                AppConstants.secondaryView.setVisibility(View.VISIBLE);
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Only action 10001 is handled; every other action is ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // Feedback is sent before the payload check, so even a message without a payload
                // is acknowledged.
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    try {
                        // Each getString throws JSONException when its key is missing; the stack
                        // trace is then printed and no task runs.
                        JSONObject json = new JSONObject(data);
                        String pushid = json.getString("pushId");
                        String pictureurl = json.getString("logoUrl");
                        String title = json.getString("title");
                        String message = json.getString("content1");
                        // The sent time is the receipt time in milliseconds taken here, not a
                        // field of the payload.
                        new PushMessageTask(this, context, pushid, pictureurl, title, message, Long.toString(System.currentTimeMillis())).execute(new Void[0]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
