/*
 * Exercises the home screen's rules and failure paths by launching the app's activities under
 * Robolectric, driving them with clicks, touch events and drags, and then reading back view state,
 * dialogs, toasts and preferences. Each test calls AppHost.server() and builds a fresh AppHost in
 * setUp. serverOutOfReach and serverBack switch whether the app can reach that server, and
 * tearDown always calls serverBack so one test's outage never reaches the next. Main-thread work
 * moves forward through idle, awaitStart and host.settle. awaitStart mixes looper idling with real
 * sleeps, because idling alone does not move work that runs outside the main thread. Row, banner
 * and history helpers come from HomeJobsTest and AppHost.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.byText;
import static com.torletia.salehelper.AppHost.prefs;
import static com.torletia.salehelper.AppHost.serverBack;
import static com.torletia.salehelper.AppHost.serverOutOfReach;
import static com.torletia.salehelper.AppHost.texts;
import static com.torletia.salehelper.HomeJobsTest.dialogTitled;
import static com.torletia.salehelper.HomeJobsTest.dialogWith;
import static com.torletia.salehelper.HomeJobsTest.drag;
import static com.torletia.salehelper.HomeJobsTest.history;
import static com.torletia.salehelper.HomeJobsTest.tapBanner;
import static com.torletia.salehelper.HomeJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torletia.salehelper.activity.AboutActivity;
import com.torletia.salehelper.activity.AppDetailActivity;
import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.MainTypesActivity;
import com.torletia.salehelper.activity.ProductsActivity;
import com.torletia.salehelper.activity.SearchActivity;
import com.torletia.salehelper.activity.SplashActivity;
import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.MyCustomListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules and error paths under the home jobs: cached and failed home loads, paging,
 * one main screen per task, search history, the update check and the payout-account warning.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    /**
     * Some tests replace this mid-test with a new AppHost to model a later start of the app;
     * launch and settle always go through the current instance.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // The return value is not used here; the call only has to come before the AppHost is
        // built.
        AppHost.server();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails between serverOutOfReach and serverBack, so reachability is
        // always restored.
        serverBack();
    }

    /**
     * Runs only the tasks already due on the paused main looper and leaves the clock where it is,
     * so delayed posts stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper until the app asks for an activity (an answer from the server came back). */
    static void awaitStart() throws InterruptedException {
        // At most 200 rounds of idle plus a 25 ms sleep, about five seconds of wall time, ending
        // as soon as any start is queued; peek leaves the intent in place for settle to consume.
        for (int i = 0; i < 200 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            idle();
            Thread.sleep(25);
        }
        // Fails here with a clear cause when no start was queued in time, instead of at a later
        // cast.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Signs in through the login screen, then the connection drops before Main loads anything. */
    MainActivity signInThenDrop(String user) throws Exception {
        // Stores the same alias that ProfileJobsTest.setUp stores, before the login screen is
        // created and reads its preferences.
        prefs().edit().putString("alias", "1027").commit();
        LoginActivity login = host.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.account_edit)).setText(user);
        ((EditText) login.findViewById(R.id.password_edit)).setText("123456");
        // The click sends the sign-in request; awaitStart then waits until its answer has queued
        // the start of Main.
        login.findViewById(R.id.login_button).performClick();
        awaitStart();
        // Cutting the server after the sign-in answer but before settle creates Main means Main
        // opens signed in while every load it makes on creation fails.
        serverOutOfReach();
        // settle starts the queued activity and returns the one in front, cast on the basis that
        // the sign-in succeeded.
        return (MainActivity) host.settle();
    }

    /**
     * Page count of the category pager; at ten categories a page, 23 categories give ceil(23 / 10)
     * = 3.
     */
    static int categoryPages(Activity main) {
        return ((ViewPager) main.findViewById(R.id.partner_home_viewpager3)).getAdapter().getCount();
    }

    @Test
    public void offlineStartShowsWhatTheServerSentLastInPagesOfTen() throws Exception {
        // The first, online run fills the caches; stats holds the texts from 订购量 through the one
        // just after 订购排名 (hence +2 on the end index), for comparison after the offline start.
        MainActivity online = host.signIn("demo_agent", "123456");
        List<String> stats = texts(online).subList(texts(online).indexOf("订购量"), texts(online).indexOf("订购排名") + 2);
        // Main is finished and settled so no activity from the first host is still running when a
        // new AppHost starts the app again.
        online.finish();
        host.settle();
        // As if the server's last category tree had 23 entries.
        JSONObject tree = new JSONObject().put("resultCode", "0");
        // Each entry carries only the fields the pager needs, with an empty product tree and empty
        // image and url, so the page count depends on the number of entries alone.
        JSONArray items = new JSONArray();
        for (int i = 1; i <= 23; i++) {
            items.put(new JSONObject().put("id", "c" + i).put("imageUrl", "").put("name", "分类" + i).put("type", "0")
                    .put("description", "").put("url", "").put("typeProductTree", new JSONArray()));
        }
        // put returns the same JSONObject, so tree gets its Item array and is serialised in one
        // expression into the cached moneytree preference.
        Utils.getPreferences(online).edit().putString("moneytree", tree.put("Item", items).toString()).commit();

        // The next start finds no network: the cached sign-in opens the main screen without a session.
        host = new AppHost();
        // Marking every network Robolectric reports as disconnected makes the app's connectivity
        // check fail as well, not only its requests.
        for (android.net.NetworkInfo n : ((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(n).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
        }
        serverOutOfReach();
        // ACTION_MAIN starts the app as the launcher would, through the splash screen.
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Larger waits than plain settle(), since the splash holds the screen for a while before
        // it moves on.
        Activity main = host.settle(2000, 20000);
        assertTrue(main instanceof MainActivity);
        // No sign-in request got through, so sessionKey stays empty even though the main screen
        // opened.
        assertEquals("", AppConstants.sessionKey);
        // The banner pager is built from the cached answer, and the fail panel stays hidden, so a
        // cached answer counts as a successful load.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.partner_home_viewpager)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.partner_home_fail).getVisibility());
        List<String> shown = texts(main);
        // The statistics match the ones shown online, so they were read from the cache and not
        // left at defaults.
        assertEquals(stats, shown.subList(shown.indexOf("订购量"), shown.indexOf("订购排名") + 2));
        // 23 categories: pages of 10, 10 and 3, with three dots.
        assertEquals(3, categoryPages(main));
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.partner_home_viewflow_indic2);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(3, dots.getChildCount());
        ViewPager pager = (ViewPager) main.findViewById(R.id.partner_home_viewpager3);
        // gridShowing finds the page by its text, since the order of a ViewPager's children need
        // not follow page positions.
        assertEquals(10, gridShowing(pager, "分类1").getAdapter().getCount());
        // Jumping without smooth scroll to index 2 makes the pager create the last page, which
        // holds 23 − 2 × 10 = 3 cells.
        pager.setCurrentItem(2, false);
        host.settle();
        GridView last = gridShowing(pager, "分类21");
        assertEquals(3, last.getAdapter().getCount());
    }

    /** The grid page of the pager that shows text. */
    static GridView gridShowing(ViewPager pager, String text) {
        // Looks only at the pages the pager currently holds as children, so the page asked for
        // must be at or next to the current item.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(text)) {
                return (GridView) pager.getChildAt(i).findViewById(R.id.category_grid);
            }
        }
        // Thrown as an AssertionError, so a missing page reports as a test failure.
        throw new AssertionError("no page shows " + text);
    }

    @Test
    public void failedLoadsWithASessionShowRetryStatesThatReload() throws Exception {
        // This account goes through signInThenDrop, so Main has a session while all its first
        // loads fail.
        MainActivity main = signInThenDrop("nopay_agent");
        // Both home retry panels show because the loads made after sign-in failed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.partner_home_fail).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.partner_home_fail3).getVisibility());
        // The payout-account check failed too, and a failure shows no warning.
        assertNull(dialogTitled("警告"));

        // Tab two makes its own load, which also fails and shows the ll_nonet panel with the
        // offline message.
        main.findViewById(R.id.tab_two_layout).performClick();
        host.settle();
        View retry = main.findViewById(R.id.ll_nonet);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertTrue(texts(retry).contains("都神马年代了,还塞网络~"));

        // The server comes back before the tap, so the retry's reload can succeed.
        serverBack();
        retry.performClick();
        host.settle();
        // The retry panel hides again and the tree shows 增值业务 from the server, so the tap reloaded
        // rather than only hid the panel.
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(texts(main.findViewById(R.id.ll_tree)).contains("增值业务"));

        // Both fail panels are tapped before one settle waits for the two reloads together.
        main.findViewById(R.id.tab_one_layout).performClick();
        main.findViewById(R.id.partner_home_fail).performClick();
        main.findViewById(R.id.partner_home_fail3).performClick();
        host.settle();
        assertEquals(View.GONE, main.findViewById(R.id.partner_home_fail).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.partner_home_fail3).getVisibility());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.partner_home_viewpager)).getAdapter().getCount());
        assertTrue(texts(main).contains("流量专区"));

        // Pulling to refresh while offline keeps the page, and the refresh still ends.
        serverOutOfReach();
        // A 600-pixel drag on the refreshable layout starts a pull to refresh while the server is
        // unreachable.
        drag(main.findViewById(R.id.partner_home_refreshable), 600);
        host.settle();
        // The header showing refresh_down_text again means the refresh ended rather than staying
        // in its loading state.
        assertEquals(main.getString(R.string.refresh_down_text), ((TextView) main.findViewById(R.id.refresh_text)).getText().toString());
        // The failed refresh keeps the content already loaded and shows no fail panel over it.
        assertEquals(View.GONE, main.findViewById(R.id.partner_home_fail).getVisibility());
        assertTrue(texts(main).contains("流量专区"));
    }

    @Test
    public void bannersThatComeBackAfterAnEmptyListAreShown() throws Exception {
        // The server's last banner answer held none. This start's loads fail, and so does a
        // refresh, which falls back to that answer.
        prefs().edit().putString("banner", "{\"resultCode\":\"0\",\"Item\":[]}").commit();
        // The other first loads fail here as well, which leaves the cached empty banner answer as
        // the only one available.
        MainActivity main = signInThenDrop("demo_agent");
        drag(main.findViewById(R.id.partner_home_refreshable), 600);
        host.settle();
        // With no banners the whole banner area is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.partner_home_layout2).getVisibility());

        // Once the server is back, a refresh that returns four banners must show the area again,
        // so hiding it for an empty list is not permanent.
        serverBack();
        drag(main.findViewById(R.id.partner_home_refreshable), 600);
        host.settle();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.partner_home_viewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.partner_home_layout2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.partner_home_banner).getVisibility());
    }

    @Test
    public void signingInFromTheVisitorPromptReturnsToTheSameMainScreenRefreshed() throws Exception {
        // Null credentials sign in as the visitor, whose order count shows 0.
        MainActivity main = host.signIn(null, null);
        List<String> before = texts(main);
        assertEquals("0", before.get(before.indexOf("订购量") + 1));
        ((EditText) main.findViewById(R.id.partner_home_input)).setText("13800138001");
        main.findViewById(R.id.partner_home_partner_query).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即登录").performClick();
        LoginActivity login = (LoginActivity) host.settle();
        ((EditText) login.findViewById(R.id.account_edit)).setText("demo_agent");
        ((EditText) login.findViewById(R.id.password_edit)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // awaitStart only checks that a start is queued; the intent is taken from the queue below
        // and delivered by hand.
        awaitStart();

        // The system's part for a singleTask activity that is already in the task: the activities
        // above it close and it gets the new intent.
        ActivityInfo info = main.getPackageManager().getActivityInfo(main.getComponentName(), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnNewIntent(main, again);
        assertSame(main, host.settle());

        assertFalse(AppConstants.isVisitor);
        // The expected numbers are fetched from the server with the new session key, so the test
        // does not hard-code them.
        JSONObject stats = AppHost.post("appRecommend!recommendDetail", "sessionkey", AppConstants.sessionKey);
        List<String> shown = texts(main);
        assertEquals(stats.getString("orderNum"), shown.get(shown.indexOf("订购量") + 1));
        assertEquals(stats.getString("recommendNum"), shown.get(shown.indexOf("推荐量") + 1));
        assertTrue(shown.contains("流量专区"));
        // Four banners, the count a signed-in demo_agent gets, show that the home loads ran again
        // for the new user.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.partner_home_viewpager)).getAdapter().getCount());
    }

    @Test
    public void aSignInScreenUnderANewerOneThatClosedShowsItsOwnLoadingDialog() {
        prefs().edit().putString("alias", "1027").commit();
        // The alias is stored first so the login screen has it from its first creation.
        LoginActivity first = host.launch(LoginActivity.class, new Intent());
        // A second sign-in screen opens over it (as after a registration) and closes.
        host.launch(LoginActivity.class, new Intent()).finish();
        assertSame(first, host.settle());
        ((EditText) first.findViewById(R.id.account_edit)).setText("demo_agent");
        ((EditText) first.findViewById(R.id.password_edit)).setText("123456");
        first.findViewById(R.id.login_button).performClick();
        // The loading dialog must belong to the screen that sent the request: its context wraps
        // the first login activity, not the finished one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertSame(first, ((ContextWrapper) loading.getContext()).getBaseContext());
        assertTrue(host.settle() instanceof MainActivity);
    }

    @Test
    public void aTapWithin300msOfTheLastIsDropped() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        View tab = main.findViewById(R.id.tab_two_layout);
        // The taps are placed 5 pixels inside the tab's top-left corner in window coordinates, so
        // they land on the tab.
        int[] at = new int[2];
        tab.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The first DOWN must be accepted by Main and return true.
        assertTrue(main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0)));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        // The second DOWN comes at once: Main consumes it before any view sees it.
        final boolean[] seen = { false };
        // The listener returns false, so it only records that the tab saw an event and changes
        // nothing else.
        tab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                seen[0] = true;
                return false;
            }
        });
        // All three DOWNs carry the same event time t, so the drop does not rest on the events'
        // own timestamps; the real 310 ms sleep is what sets the third apart from the first.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        assertFalse(seen[0]);
        Thread.sleep(310);
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // After more than 300 ms the same DOWN reaches the tab again.
        assertTrue(seen[0]);
    }

    @Test
    public void aSwipeStartingNearTheEndOfTheEdgeStripSlidesTheScreen() {
        MainActivity main = host.signIn("demo_agent", "123456");
        main.findViewById(R.id.partner_home_business).performClick();
        // The business screen is a BaseActivity, which gives the test its swipeBackLayout.
        BaseActivity business = (BaseActivity) host.settle();
        int edge = (int) business.getResources().getDimension(R.dimen.edge_width);
        int slop = ViewConfiguration.get(business).getScaledTouchSlop();
        int[] at = new int[2];
        ((MyCustomListView) business.findViewById(R.id.listView)).getListView().getLocationOnScreen(at);
        // Down on the list just inside the strip; the finger leaves the strip before it passes the slop.
        int x = edge - 2, y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        business.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move is slop / 2 further right and 10 ms later. With a slop of 16, the first move
        // at +8 already puts x at edge + 6, outside the strip, while the distance first exceeds
        // the slop only at +24.
        for (int i = 1; i <= 20; i++) {
            business.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + i * slop / 2, y, 0));
        }
        // A negative scrollX means the content has moved right, so the swipe-back took the gesture
        // even though it began close to the strip's end.
        assertTrue(business.swipeBackLayout.getScrollX() < 0);
        // The UP ends the gesture so no drag is left open.
        business.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + 10 * slop, y, 0));
    }

    @Test
    public void aBannerWithoutAddressOpensNothing() {
        MainActivity main = host.signIn("demo_agent", "123456");
        // The third banner, 新春有礼, has no address.
        tapBanner(main, 2);
        // settle returning Main means the tap started no activity.
        assertSame(main, host.settle());
    }

    @Test
    public void appRowsOpenTheAppDetailInEachListDespiteTheirTypeCodes() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        // In the business list an app has type "1"...
        main.findViewById(R.id.partner_home_business).performClick();
        Activity business = host.settle();
        assertTrue(business instanceof ProductsActivity);
        // 爱视频 in the business list must open AppDetailActivity with A001 as its data extra.
        HomeJobsTest.tapItem(HomeJobsTest.byClass(business.findViewById(R.id.listView), android.widget.ListView.class), "爱视频");
        Activity app = host.settle();
        assertTrue(app instanceof AppDetailActivity);
        assertEquals("A001", app.getIntent().getStringExtra("data"));
        // Both screens are closed and settled so the next tap happens on Main's category grid.
        app.finish();
        business.finish();
        host.settle();
        // ... and in a category's list it has type "0".
        HomeJobsTest.tapItem(HomeJobsTest.categoryGrid(main), "应用推荐");
        Activity types = host.settle();
        assertTrue(types instanceof MainTypesActivity);
        HomeJobsTest.tapItem(HomeJobsTest.byClass(types.findViewById(R.id.home_productlist), android.widget.ListView.class), "乐游戏");
        app = host.settle();
        assertTrue(app instanceof AppDetailActivity);
        // 乐游戏 reached through a category's list opens the same detail screen, with A003.
        assertEquals("A003", app.getIntent().getStringExtra("data"));
    }

    @Test
    public void aRecycledProductRowShowsNoSuccessRateForAProductWithout() {
        MainActivity main = host.signIn("demo_agent", "123456");
        ((EditText) main.findViewById(R.id.partner_home_input)).setText("13800138005");
        // Querying this number opens a screen holding a product list, which the test then reads.
        main.findViewById(R.id.partner_home_partner_query).performClick();
        Activity smart = host.settle();
        ListView list = ((MyCustomListView) smart.findViewById(R.id.product_list_view)).getListView();
        int rated = -1, unrated = -1;
        // Footer views are left out of the count so only product rows are visited; each row is
        // built fresh (convertView null) so it shows only its own product's rate.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            boolean shown = list.getAdapter().getView(i, null, list).findViewById(R.id.product_success_rate).getVisibility() == View.VISIBLE;
            if (shown && rated < 0) {
                rated = i;
            } else if (!shown && unrated < 0) {
                unrated = i;
            }
        }
        // The list must hold at least one product with a rate and one without, or the recycling
        // check below proves nothing.
        assertTrue(rated >= 0 && unrated >= 0);
        View row = list.getAdapter().getView(rated, null, list);
        // The rated row is passed back as convertView for the unrated position; the adapter must
        // reuse it and hide the rate it showed before.
        assertSame(row, list.getAdapter().getView(unrated, row, list));
        assertEquals(View.GONE, row.findViewById(R.id.product_success_rate).getVisibility());
    }

    @Test
    public void aListFilledAfterItsEmptyPanelShowsItsRowsAlone() {
        // Built directly on the application context, outside any activity, to test the view on its
        // own.
        MyCustomListView view = new MyCustomListView(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<String>();
        view.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, rows));
        // onDataChanged with an empty adapter shows the empty panel.
        view.onDataChanged(0, 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyLayout).getVisibility());
        // ArrayAdapter counts the very list it was given, so an item added straight to rows is
        // seen the next time onDataChanged reads the count.
        rows.add("流量包10元100M");
        view.onDataChanged(0, 0);
        assertEquals(View.VISIBLE, view.getListView().getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void theTagChartLoadsAnAddressThatIsNoTagLinkInPlace() {
        MainActivity main = host.signIn("demo_agent", "123456");
        main.findViewById(R.id.tab_three_layout).performClick();
        host.settle();
        // Tab three, then the round title, brings up the tag chart's WebView.
        main.findViewById(R.id.tv_round_title).performClick();
        host.settle();
        WebView tags = (WebView) main.findViewById(R.id.tag_web);
        // As when the server sends the chart on to its sign-in page.
        shadowOf(tags).getWebViewClient().onPageStarted(tags, "http://203.0.113.10/MMS/login.jsp", null);
        assertSame(main, host.settle());
    }

    @Test
    public void searchHistoryKeepsEachKeywordOnceNewestFirstAtMostThirtyAndClears() {
        MainActivity main = host.signIn("demo_agent", "123456");
        main.findViewById(R.id.tab_two_layout).performClick();
        host.settle();
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = (SearchActivity) host.settle();
        EditText input = (EditText) search.findViewById(R.id.search_input);
        // A keyword of spaces only starts nothing, so settle returns the search screen itself.
        input.setText("   ");
        search.findViewById(R.id.search_button).performClick();
        assertSame(search, host.settle());
        // 流量 twice: the third search moves it to the front instead of adding a copy, giving [流量,
        // 来电].
        for (String keyword : new String[] { "流量", "来电", "流量" }) {
            input.setText(keyword);
            search.findViewById(R.id.search_button).performClick();
            // Each search opens a results screen, which is closed at once so the next search
            // starts from the search screen.
            host.settle().finish();
            host.settle();
        }
        assertEquals("[流量, 来电]", history(main).toString());

        // A tap on a history row searches it again and moves it up.
        tapRow(search.getWindow().getDecorView(), "来电");
        Activity results = host.settle();
        assertTrue(results instanceof ProductsActivity);
        assertEquals("来电", results.getIntent().getStringExtra("keywords"));
        // Tapping a history row also puts its keyword into the input.
        assertEquals("来电", input.getText().toString());
        results.finish();
        host.settle();
        assertEquals("[来电, 流量]", history(main).toString());

        // The delete button empties the history and brings back the initial panel.
        search.findViewById(R.id.search_record_delete).performClick();
        host.settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_initial_view).getVisibility());
        assertEquals("[]", history(main).toString());

        // 31 adds made straight through NotificationStore: the oldest, 词1, drops out, so 30 remain
        // with 词31 first.
        for (int i = 1; i <= 31; i++) {
            NotificationStore.addSearch(main, "词" + i);
        }
        List<String> kept = history(main);
        assertEquals(30, kept.size());
        assertEquals("词31", kept.get(0));
        assertFalse(kept.contains("词1"));
    }

    @Test
    public void updateCheckRules() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        // The start-up check found version 1.1.0 and offered it in a dialog, which is found by its
        // text.
        AlertDialog offer = (AlertDialog) dialogWith("版本号:1.1.0");
        // Without mounted storage the download button does nothing.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // No progress dialog (the one holding tv_pb_stuts) may be showing after the tap.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.tv_pb_stuts) != null);
        }
        assertFalse(new File(Environment.getExternalStorageDirectory(), "update.apk").exists());

        // A download that fails closes its progress and says so. The apk's address is the server
        // replacement's own, which the proxy skips unless told otherwise.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cleared in the finally block so later tests get the JVM's default proxy rules back.
        System.setProperty("http.nonProxyHosts", "");
        // With the server unreachable, the download must fail.
        serverOutOfReach();
        try {
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // One idle shows the progress dialog; it is looked up before settle, which lets the
            // failure run and close it. The last dialog holding tv_pb_stuts is the one kept.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog progress = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.tv_pb_stuts) != null) {
                    progress = d;
                }
            }
            host.settle();
            assertFalse(progress.isShowing());
            // The failure is also reported with the 下载失败 toast.
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even if an assertion above fails, so the server and the proxy rule are always
            // restored.
            serverBack();
            System.clearProperty("http.nonProxyHosts");
        }

        // Tab four, then the about row, opens AboutActivity, whose uodate_status text shows the
        // result of the last check.
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mc_user_about).performClick();
        Activity about = host.settle();
        assertTrue(about instanceof AboutActivity);
        TextView status = (TextView) about.findViewById(R.id.uodate_status);

        // A check on request that fails says why.
        serverOutOfReach();
        // A manual check while the server is unreachable.
        about.findViewById(R.id.rl).performClick();
        host.settle();
        assertEquals("亲，网络不给力啊，请重试…", ShadowToast.getTextOfLatestToast());
        // The status keeps (有新版本) from the earlier check, so a failed check does not overwrite it.
        assertEquals("(有新版本)", status.getText().toString());
        serverBack();

        // Versions compare part by part as numbers: 1.10.0 is newer than the server's 1.1.0.
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "1.10.0";
        about.findViewById(R.id.rl).performClick();
        host.settle();
        assertEquals("(已经是最新版本)", status.getText().toString());
        assertTrue(AppHost.dialogTexts().contains("恭喜您，您已经安装了最新版本！"));
        // Stays at 2 after the manual check; the same value is checked again after the silent
        // start below.
        assertEquals(2, AppConstants.tabIndex);

        // An up-to-date app checked silently at start shows nothing.
        about.finish();
        host.settle();
        // Clears the recorded dialogs, so the null check below sees only what this new start
        // shows.
        ShadowDialog.reset();
        host = new AppHost();
        host.signIn("demo_agent", "123456");
        // The package still reports 1.10.0, so the start-up check finds nothing newer and shows no
        // offer.
        assertNull(dialogWith("版本号:1.1.0"));
        assertEquals(2, AppConstants.tabIndex);
    }
}
