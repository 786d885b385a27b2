/*
 * Handles list messages for Test. what 0 appends ten entries numbered 0 to 9 to the shared list,
 * notifies the list view and enables load-more. what 1 calls onDataChanged only when a random draw
 * of 0 or 1 gives 0, and any other what is ignored.
 */
package com.torletia.salehelper.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

class ItemLoadHandler extends Handler {
    ItemLoadHandler(Test activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 0) {
            for(int i = 0; i < 10; ++i) {
                this.activity.list.add("\u6761\u76ee:" + i);
            }

            this.activity.listView.onDataChanged(0, 0);
            this.activity.listView.enableLoadMore();
        } else if(message.what == 1) {
            // Stops the refresh only about half of the time
            int randomValue = (new Random()).nextInt(2);
            if(randomValue != 1) {
                this.activity.listView.onDataChanged(0, 0);
            }
        }

    }

    final Test activity;
}
