package com.torletia.salehelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.torletia.salehelper.database.MessageDatabaseHelper;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.location.LocationHelper;
import com.torletia.salehelper.receiver.PushReceiver;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import mms.MmsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Android system's part for the start command and the tests: the server replacement, the
 * loopers and timers, and the activities the app asks for.
 */
public final class AppHost {
    private static MmsServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /** The request code each activity of the stack was started with, -1 for none. */
    private final List<Integer> requests = new ArrayList<Integer>();

    /** Starts the server replacement once per JVM and routes the app's requests to it. */
    public static synchronized MmsServer server() {
        if (server == null) {
            server = MmsServer.start(Integer.getInteger("mms.port", 0));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    /** A new process of the app: the state the app keeps in statics starts afresh. */
    public AppHost() {
        try {
            setStatic(Utils.class, "preferences", null);
            setStatic(MessageDatabaseHelper.class, "instance", null);
            setStatic(PushReceiver.class, "notificationManager", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppConstants.phoneNumber = "";
        AppConstants.nickname = "";
        AppConstants.password = "";
        AppConstants.currentUser = null;
        AppConstants.loggedIn = false;
        AppConstants.tabIndex = 0;
        AppConstants.dataList = null;
        AppConstants.mainActivity = null;
        AppConstants.lastCity = "";
        AppConstants.lastArea = "";
        AppConstants.lastKeyword = "";
        AppConstants.lastTitle = "";
        ActivityStack.activities.clear();
        LocationHelper.timeoutHandler.removeMessages(0);
        // A phone is used by touch: no view takes the focus by itself.
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Launches an activity as the system does, from an intent. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return launch(cls, intent, -1);
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent, int request) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && reusesInstance(cls, intent)) {
                // singleTask or CLEAR_TOP: the screens above it close and it gets the new intent.
                if (stack.size() == i + 1) {
                    return cls.cast(stack.get(i).pause().newIntent(intent).resume().get());
                }
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    requests.remove(requests.size() - 1);
                }
                return cls.cast(stack.get(i).newIntent(intent).restart().resume().get());
            }
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(c);
        requests.add(request);
        return c.get();
    }

    private static boolean reusesInstance(Class<?> cls, Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            return true;
        }
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** settle() with the pauses that the tests use. */
    public Activity settle() {
        return settle(600, 20000);
    }

    /**
     * Runs the main looper, its timers and the background work until nothing changes for
     * quietMillis (or maxMillis passed); starts each activity the app asks for and drops the
     * finished ones. Returns the activity in front.
     */
    @SuppressWarnings("unchecked")
    public Activity settle(long quietMillis, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        List<String> shown = null;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            boolean changed = false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands the started intents back newest first: start them in their order.
            List<Intent> started = new ArrayList<Intent>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, i);
            }
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<ShadowActivity.IntentForResult>();
            for (ShadowActivity.IntentForResult r; front() != null
                    && (r = shadowOf(front()).getNextStartedActivityForResult()) != null; ) {
                forResult.add(r);
            }
            for (Intent i : started) {
                if (i.getComponent() == null) {
                    System.out.println("[host] intent for another app: " + i);
                    continue;
                }
                int request = -1;
                for (ShadowActivity.IntentForResult r : forResult) {
                    if (r.intent == i) {
                        request = r.requestCode;
                    }
                }
                try {
                    launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i, request);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (!a.isFinishing()) {
                    continue;
                }
                boolean top = i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
                int request = requests.remove(i);
                if (i > 0 && request >= 0) {
                    shadowOf(stack.get(i - 1).get()).callOnActivityResult(request,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).start().resume();
                }
                changed = true;
            }
            List<String> now = front() == null ? null : texts(front().getWindow().getDecorView());
            if (now != null && !now.equals(shown)) {
                shown = now;
                changed = true;
            }
            if (changed || busy()) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return front();
    }

    /** Whether a request of the app is still on its way or the main looper has work due. */
    private static boolean busy() {
        try {
            Field f = HttpUtils.class.getDeclaredField("EXECUTOR");
            f.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null);
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts of a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
