// Stand-in for Umeng's analytics agent com.umeng.analytics.MobclickAgent: lets the code run and
// does nothing else.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setSessionContinueMillis(long millis) {
    }

    /**
     * Empty here, while Umeng's agent times sessions.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
