// Stand-in for the analytics agent com.tracker.lifecycle.LifecycleTracker: lets the code run and
// does nothing else.
package com.tracker.lifecycle;

import android.app.Activity;

public class LifecycleTracker {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
