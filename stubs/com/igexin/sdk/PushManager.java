// Stand-in for the Getui push SDK 2.x com.igexin.sdk.PushManager: lets the code run and does
// nothing else (no push service here).
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
    }
}
