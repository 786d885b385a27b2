// Stand-in for the analytics agent com.analytics.agent.StatsAgent: lets the code run and does
// nothing else.
package com.analytics.agent;

import android.content.Context;

public class StatsAgent {

    public static void setSessionContinueMillis(long millis) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
