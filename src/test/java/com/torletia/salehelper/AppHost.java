/*
 * Stands in for the Android system around the app in Robolectric tests: one instance is one app
 * process, holding a stack of activity controllers with the request code each was started for.
 * launch pushes or reuses activities the way singleTask and CLEAR_TOP do; settle drives the main
 * looper and the app's background requests, starts what the app asked for, closes finished
 * activities and hands their results back, until the screen stops changing. Static helpers reach
 * the server replacement directly over HTTP, redirect the app's traffic away from it, and find
 * texts and views for assertions.
 */
package com.torletia.salehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.database.MessageDatabaseHelper;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.location.LocationHelper;
import com.torletia.salehelper.receiver.PushReceiver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import mms.MmsServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Android system's part for the start command and the tests: the server replacement, the
 * loopers and timers, and the activities the app asks for.
 */
public final class AppHost {
    /**
     * Shared by every instance in the JVM; created on the first call to server().
     */
    private static MmsServer server;
    /** The last number freshPhone() handed out. */
    private static long fresh = System.nanoTime() % 10000000L;
    /**
     * Index i of stack and index i of requests describe the same activity; every push and pop
     * changes both lists together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /** The request code each activity of the stack was started with, -1 for none. */
    private final List<Integer> requests = new ArrayList<Integer>();

    /** Starts the server replacement once per JVM and routes the app's requests to it. */
    public static synchronized MmsServer server() {
        if (server == null) {
            // The port comes from the mms.port system property, or 0 when it is unset.
            server = MmsServer.start(Integer.getInteger("mms.port", 0));
            // Java's http.proxyHost and http.proxyPort properties send plain HTTP connections that
            // use the default proxy through this server, so the app reaches it without changing
            // its own URLs.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        return server;
    }

    /** A new process of the app: the state the app keeps in statics starts afresh. */
    public AppHost() {
        // Clears statics by name through reflection, so renaming any of these fields makes every
        // test fail at construction with IllegalStateException.
        try {
            setStatic(Utils.class, "preferences", null);
            setStatic(MessageDatabaseHelper.class, "instance", null);
            setStatic(PushReceiver.class, "notificationManager", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each test starts from the same empty strings and defaults rather than from what an
        // earlier test left in AppConstants.
        AppConstants.sessionKey = "";
        AppConstants.provinceId = "";
        AppConstants.notificationId = "";
        AppConstants.currentUser = null;
        AppConstants.isVisitor = false;
        AppConstants.tabIndex = 0;
        AppConstants.dataList = null;
        AppConstants.mainActivity = null;
        AppConstants.lastCity = "";
        AppConstants.lastArea = "";
        AppConstants.lastKeyword = "";
        AppConstants.lastTitle = "";
        ActivityStack.activities.clear();
        // Drops pending location timeouts so an earlier test's lookup cannot fire into this one.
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
        // -1 means not started for a result.
        return launch(cls, intent, -1);
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent, int request) {
        // Searches from the top down, so the nearest matching instance is the one reused.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && reusesInstance(cls, intent)) {
                // singleTask or CLEAR_TOP: the screens above it close and it gets the new intent.
                if (stack.size() == i + 1) {
                    // Already in front: it only pauses, receives the intent and resumes.
                    return cls.cast(stack.get(i).pause().newIntent(intent).resume().get());
                }
                while (stack.size() > i + 1) {
                    // Screens closed here are destroyed without passing a result back, unlike
                    // those closed in settle.
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    requests.remove(requests.size() - 1);
                }
                // It was stopped when covered, so it restarts before resuming.
                return cls.cast(stack.get(i).newIntent(intent).restart().resume().get());
            }
        }
        // setup() runs a normal first launch: create, start, post-create, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        if (!stack.isEmpty()) {
            // The old top is paused and stopped but kept, as a covered activity is.
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(c);
        requests.add(request);
        return c.get();
    }

    private static boolean reusesInstance(Class<?> cls, Intent intent) {
        // CLEAR_TOP alone is enough to reuse; otherwise the manifest launch mode decides.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            return true;
        }
        try {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            // An activity missing from the manifest counts as standard launch mode.
            return false;
        }
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** settle() with the pauses that the tests use. */
    public Activity settle() {
        // 600 ms of quiet, at most 20 s in all.
        return settle(600, 20000);
    }

    /**
     * Runs the main looper, its timers and the background work until nothing changes for
     * quietMillis (or maxMillis passed); starts each activity the app asks for and drops the
     * finished ones. Returns the activity in front.
     */
    @SuppressWarnings("unchecked")
    public Activity settle(long quietMillis, long maxMillis) {
        // Both limits are wall-clock time; the looper's own clock is advanced separately by
        // idleFor.
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        List<String> shown = null;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            boolean changed = false;
            // Advances the main looper's clock by 100 ms and runs every task that falls due, so
            // timers and delayed posts fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands the started intents back newest first: start them in their order.
            List<Intent> started = new ArrayList<Intent>();
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, i);
            }
            // Starts for a result are also recorded on the front activity; this list serves only
            // to find each intent's request code.
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<ShadowActivity.IntentForResult>();
            for (ShadowActivity.IntentForResult r; front() != null
                    && (r = shadowOf(front()).getNextStartedActivityForResult()) != null; ) {
                forResult.add(r);
            }
            for (Intent i : started) {
                // An intent with no component names no class here, so nothing can be built and it
                // is only logged.
                if (i.getComponent() == null) {
                    System.out.println("[host] intent for another app: " + i);
                    continue;
                }
                int request = -1;
                for (ShadowActivity.IntentForResult r : forResult) {
                    // Matched by identity: the same Intent object appears in both lists.
                    if (r.intent == i) {
                        request = r.requestCode;
                    }
                }
                try {
                    // Example: an intent sent with startActivityForResult(intent, 5) launches with
                    // request 5; one started plainly keeps -1 and later gets no result.
                    launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i, request);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                changed = true;
            }
            // Walks from the top down so removals do not shift the indexes still to visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (!a.isFinishing()) {
                    continue;
                }
                boolean top = i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
                int request = requests.remove(i);
                // The result goes to the activity just below, and only when a request code was
                // given.
                if (i > 0 && request >= 0) {
                    shadowOf(stack.get(i - 1).get()).callOnActivityResult(request,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                // Only a removed top uncovers another activity, which is then started and resumed.
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).start().resume();
                }
                changed = true;
            }
            // A change in the front window's visible texts counts as activity too, so a progress
            // text or a freshly loaded list restarts the quiet period.
            List<String> now = front() == null ? null : texts(front().getWindow().getDecorView());
            if (now != null && !now.equals(shown)) {
                shown = now;
                changed = true;
            }
            // Example with settle(): after the last change, 600 ms must pass with no start,
            // finish, text change or pending work before it returns, and it returns after 20 s
            // regardless.
            if (changed || busy()) {
                quietSince = System.currentTimeMillis();
            }
            try {
                // A short real sleep gives the request threads time to run between passes.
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
            // Reads the private static EXECUTOR pool of HttpUtils by reflection; active or queued
            // tasks mean a request is in flight.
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
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed and blank ones dropped; example: " OK " and "  " give ["OK"].
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        // Children are visited depth first in index order, so the list follows child order.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    // ------------------------------------------------------------------ steps the tests share

    /** The app's preferences, as Utils.getPreferences gives them. */
    public static SharedPreferences prefs() {
        return Utils.getPreferences(RuntimeEnvironment.getApplication());
    }

    /** Signs in through the login screen with 广东 chosen (as the visitor for a null user) and returns Main. */
    public MainActivity signIn(String user, String password) {
        // Written before the login screen is created, so the value is there when it starts.
        prefs().edit().putString("alias", "1027").commit();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        if (user == null) {
            // A null user takes the guest button, and the password is then ignored.
            login.findViewById(R.id.guest_login).performClick();
        } else {
            ((EditText) login.findViewById(R.id.account_edit)).setText(user);
            ((EditText) login.findViewById(R.id.password_edit)).setText(password);
            login.findViewById(R.id.login_button).performClick();
        }
        // settle carries the login request through to whatever screen it opens; anything but
        // MainActivity fails the test with that screen's name.
        Activity front = settle();
        assertTrue("main shown, not " + front, front instanceof MainActivity);
        return (MainActivity) front;
    }

    /** A phone number that no account of this run has. */
    public static synchronized String freshPhone() {
        // Example: with fresh at 1234566 the next call gives 1234567 and the phone "13501234567";
        // the modulo keeps seven digits, and synchronized keeps two callers from getting the same
        // number.
        return "1350" + String.format("%07d", ++fresh % 10000000L);
    }

    /** A new agent of 广州, registered straight at the server: {loginName, password, phone}. */
    public static String[] freshAccount() throws Exception {
        String phone = freshPhone();
        // The login name reuses the last seven digits, for example "agent1234567".
        String name = "agent" + phone.substring(4);
        // The code is fetched first because the registration must send its authCode and
        // authCodeSerial.
        JSONObject code = post("appSms!getAuthCode", "bizObjAcc", phone);
        JSONObject r = post("appUser!regist", "loginName", name, "passWord", "abc123", "provinceId", "1027",
                "cityId", "102701", "phone", phone, "type", "2", "authCode", code.getString("authCode"),
                "authCodeSerial", code.getString("authCodeSerial"), "recLoginName", "");
        // A resultCode other than "0" fails the test and shows the whole answer.
        assertEquals(r.toString(), "0", r.getString("resultCode"));
        return new String[] { name, "abc123", phone };
    }

    /** A form POST of key/value pairs straight to the server replacement (app/action.do); its JSON answer. */
    public static JSONObject post(String action, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // Keys and values alternate; an odd final key has no value and is dropped. Only values are
        // URL-encoded, so ("name", "a b") becomes name=a+b.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // The action becomes the path /MMS/app/<action>.do on the server's local port.
        return new JSONObject(fetch("http://127.0.0.1:" + server().getPort() + "/MMS/app/" + action + ".do",
                form.toString()));
    }

    /** The page at url, past the proxy: the form is POSTed, or a null form makes it a GET. */
    public static String fetch(String url, String form) throws Exception {
        // Proxy.NO_PROXY bypasses the proxy properties, so the tests still reach the server after
        // serverOutOfReach points the app elsewhere.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        // Setting doOutput makes the request a POST; with a null form it stays a GET.
        if (form != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // read returns -1 at the end of the body, which stops the loop.
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    /** From now on the app's requests go to a port where nothing answers (until serverBack()). */
    public static void serverOutOfReach() throws IOException {
        // Port 0 lets the system pick a free port; closing it right after leaves a port nobody
        // listens on, so the app's connections are refused.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
    }

    /** The app's requests reach the server replacement again. */
    public static void serverBack() {
        // Restores the proxy port that server() set; it also starts the server if it was not yet
        // running.
        System.setProperty("http.proxyPort", String.valueOf(server().getPort()));
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** The visible texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The first visible text view under root that shows exactly this text, or null. */
    public static View byText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view's text is trimmed before the exact comparison; the search text is not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = byText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row (child of a list or grid) that shows this text. */
    public static View row(View root, String text) {
        View v = byText(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        // The text must lie inside an AdapterView for this climb to end at a row, the direct child
        // of the nearest one.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static void click(Activity a, int id) {
        // performClick returns true only when a click listener ran, so a view with none fails the
        // assertion.
        assertTrue(a.findViewById(id).performClick());
    }

    /**
     * setText replaces the whole content at once, without key events.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
