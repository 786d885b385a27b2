/*
 * Robolectric tests that drive the signed-in app through AppHost and check the home shell,
 * category, search, help, update and payout-account flows. Each test signs in through host, taps
 * or drags real views, and calls host.settle(), whose result is used as the foreground activity,
 * before it asserts on views, dialogs, started intents or the app's database. Some tests fetch the
 * expected data with post(...) under AppConstants.sessionKey and compare it with what the screens
 * show. The static helpers below find views by class or text, click adapter rows, build a drag
 * gesture and pick shown dialogs out of ShadowDialog's record.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.byText;
import static com.torletia.salehelper.AppHost.post;
import static com.torletia.salehelper.AppHost.row;
import static com.torletia.salehelper.AppHost.texts;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torletia.salehelper.activity.AboutActivity;
import com.torletia.salehelper.activity.AppDetailActivity;
import com.torletia.salehelper.activity.CommissionAccountActivity;
import com.torletia.salehelper.activity.HelpActivity;
import com.torletia.salehelper.activity.HelpDetailActivity;
import com.torletia.salehelper.activity.LocationActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.MainTypesActivity;
import com.torletia.salehelper.activity.ProductDetailActivity;
import com.torletia.salehelper.activity.ProductsActivity;
import com.torletia.salehelper.activity.SearchActivity;
import com.torletia.salehelper.activity.WVGeneralActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.home.CategoryFragment;
import com.torletia.salehelper.home.HomeFragment;
import com.torletia.salehelper.home.MainTabFragment;
import com.torletia.salehelper.home.UserCenterFragment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs: the main shell and home tab, the categories tab, search, business
 * recommendations, help, updates and the no-payout-account warning.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * A new AppHost is made before every test, but AppConstants fields such as sessionKey,
     * currentUser and isVisitor are static and are not reset here.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // AppHost.server() runs before each test, ahead of the new AppHost that every test signs
        // in through.
        AppHost.server();
        host = new AppHost();
    }

    // ---------------------------------------------------------------- helpers

    static Fragment tab(MainActivity main, String tag) {
        // The tests expect tags "1" to "4" to match tab_one to tab_four; findFragmentByTag gives
        // null for a tab that has never been opened.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T byClass(View root, Class<T> cls) {
        // Depth-first, pre-order search that returns the first match. A node that is not VISIBLE
        // is skipped with its whole subtree, so a GridView inside a GONE container is never
        // returned. Gives null when nothing visible matches.
        if (cls.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return (T) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = byClass(g.getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the row of an adapter view whose text is text. */
    static void tapItem(AdapterView<?> list, String text) {
        // Each row is built fresh with getView(i, null, list), so rows scrolled off screen are
        // found too, and the detached row is what performItemClick receives. The click goes to the
        // first matching row only; if none matches, the AssertionError names the missing text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && byText(row, text) != null) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the row of whatever list shows text. */
    static void tapRow(View root, String text) {
        // This assumes the view returned by row(...) is a direct child of an AdapterView; any
        // other parent makes the cast throw. getPositionForView only resolves rows that are
        // currently attached.
        View v = row(root, text);
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
    }

    static Dialog latestDialog() {
        // Gives null when the most recent dialog has already been dismissed, so the caller never
        // gets a closed dialog back.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void mainTabsSwitchAndKeepFragmentsAndBackExits() {
        // The test walks all four tabs and checks that fragments are hidden and shown rather than
        // replaced. It ends with the back-key exit confirmation.
        MainActivity main = host.signIn("demo_agent", "123456");
        HomeFragment home = (HomeFragment) tab(main, "1");
        assertTrue(home.isVisible());
        assertTrue(texts(main).contains("业务推荐"));

        // settle() follows each tab click so the fragment transaction has run before visibility is
        // asserted.
        main.findViewById(R.id.tab_two_layout).performClick();
        host.settle();
        assertTrue(tab(main, "2") instanceof CategoryFragment);
        assertTrue(home.isHidden());
        assertTrue(tab(main, "2").isVisible());

        main.findViewById(R.id.tab_three_layout).performClick();
        host.settle();
        assertTrue(tab(main, "3") instanceof MainTabFragment);
        assertTrue(tab(main, "2").isHidden());

        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        assertTrue(tab(main, "4") instanceof UserCenterFragment);
        assertTrue(tab(main, "4").isVisible());
        assertTrue(texts(main).toString(), texts(main).contains("张伟"));

        // Tab one and then tab two are clicked with no settle in between. The instance of tab "2"
        // found afterwards must still be the one kept here, so repeated switches never rebuild a
        // tab.
        Fragment category = tab(main, "2");
        main.findViewById(R.id.tab_one_layout).performClick();
        main.findViewById(R.id.tab_two_layout).performClick();
        host.settle();
        assertSame(category, tab(main, "2"));
        assertTrue(category.isVisible());
        assertTrue(tab(main, "4").isHidden());
        main.findViewById(R.id.tab_one_layout).performClick();
        host.settle();
        assertSame(home, tab(main, "1"));
        assertTrue(home.isVisible());

        // Back opens the exit confirmation. The negative button must leave main running, and only
        // the second back followed by the positive button finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) latestDialog();
        assertEquals("退出程序", shadowOf(exit).getTitle().toString());
        assertEquals("确认退出程序?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeDashboardLoadsAndPullToRefreshReloads() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        ViewPager banners = (ViewPager) main.findViewById(R.id.partner_home_viewpager);
        // Four banner pages are expected, with one indicator child per page.
        assertEquals(4, banners.getAdapter().getCount());
        assertEquals(4, ((LinearLayout) main.findViewById(R.id.partner_home_viewflow_indic)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.partner_home_fail).getVisibility());
        List<String> shown = texts(main);
        for (String name : new String[] { "流量专区", "增值业务", "应用推荐", "帮助指南", "活动专区", "广东专享" }) {
            assertTrue(name + " in " + shown, shown.contains(name));
        }
        // The stats are fetched directly under the session key. Each value must be the text right
        // after its label in texts(main) order; for example, a commission of 30 must show as "30元"
        // right after 预计佣金.
        org.json.JSONObject stats = post("appRecommend!recommendDetail", "sessionkey", AppConstants.sessionKey);
        int order = shown.indexOf("订购量");
        assertEquals(stats.getString("orderNum"), shown.get(order + 1));
        assertEquals(stats.getString("commission") + "元", shown.get(shown.indexOf("预计佣金") + 1));
        assertEquals(stats.getString("recommendNum"), shown.get(shown.indexOf("推荐量") + 1));
        assertEquals(stats.getString("recommendRank"), shown.get(shown.indexOf("订购排名") + 1));

        // The user pulls the page down and lets go: the header says it refreshes until the three loads are back.
        View pull = main.findViewById(R.id.partner_home_refreshable);
        TextView hint = (TextView) main.findViewById(R.id.refresh_text);
        // A 600-pixel drag then release. Before settle the header must show the refreshing text,
        // and after settle it returns to refresh_down_text with the dashboard reloaded.
        drag(pull, 600);
        assertEquals("正在刷新...", hint.getText().toString());
        host.settle();
        assertEquals(main.getString(R.string.refresh_down_text), hint.getText().toString());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.partner_home_viewpager)).getAdapter().getCount());
        assertTrue(texts(main).contains("流量专区"));
    }

    /** A downward drag of dy pixels on view, then release. */
    static void drag(View view, int dy) {
        // All events use x = 100 and share t as their down time. For dy = 600, moves go at y = 10,
        // 60, ..., 610 (13 events, each at time t + y), and the release comes at y = 610 and time
        // t + 660, after the last move.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 10 + dy; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + dy + 60, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    /** Pages the banner pager to position and taps the banner shown there. */
    static void tapBanner(MainActivity main, int position) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.partner_home_viewpager);
        // The pager jumps without animation, and the main looper is idled so the page for position
        // is laid out before its children are searched.
        pager.setCurrentItem(position, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            // A page is matched by an Integer tag equal to its position. Only pages the pager
            // currently holds as children can match; otherwise an AssertionError is thrown.
            if (Integer.valueOf(position).equals(v.getTag())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no banner " + position);
    }

    @Test
    public void bannerOpensItsPage() {
        MainActivity main = host.signIn("demo_agent", "123456");
        // Banner 2 of the server's list, 流量节: its page, with the agent's login name in the address.
        tapBanner(main, 1);
        Activity page = host.settle();
        assertTrue(page instanceof WVGeneralActivity);
        assertTrue(texts(page).contains("活动详情"));
        // The WebView is looked up by R.id.pbProgressBar, and the last URL it loaded must carry
        // the signed-in login name.
        String url = shadowOf((WebView) page.findViewById(R.id.pbProgressBar)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/MMS/page/act/flow.html?user=demo_agent"));
        page.finish();
        host.settle();
        // Banner 1, 智分享·爱视频, is an app to share: its detail screen.
        tapBanner(main, 0);
        Activity app = host.settle();
        assertTrue(app instanceof AppDetailActivity);
        // The app banner passes its code in the "data" extra.
        assertEquals("A001", app.getIntent().getStringExtra("data"));
        assertTrue(texts(app).toString(), texts(app).contains("爱视频"));
    }

    static GridView categoryGrid(MainActivity main) {
        // The first visible GridView under the third pager; null if none is visible.
        return byClass(main.findViewById(R.id.partner_home_viewpager3), GridView.class);
    }

    @Test
    public void categoryOpensItsWebPageOrItsSubTypes() {
        MainActivity main = host.signIn("demo_agent", "123456");
        // 活动专区 has a page of its own.
        tapItem(categoryGrid(main), "活动专区");
        Activity web = host.settle();
        assertTrue(web instanceof WVGeneralActivity);
        assertTrue(texts(web).contains("活动专区"));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.pbProgressBar)).getLastLoadedUrl().endsWith("/MMS/page/act/5.html"));
        web.finish();
        host.settle();

        // 流量专区 has two sub-types: a product list and an article page.
        tapItem(categoryGrid(main), "流量专区");
        Activity types = host.settle();
        assertTrue(types instanceof MainTypesActivity);
        List<String> shown = texts(types);
        assertTrue(shown.toString(), shown.contains("流量专区"));
        assertTrue(shown.contains("热门流量"));
        assertTrue(shown.contains("流量说明"));
        ListView products = byClass(types.findViewById(R.id.home_productlist), ListView.class);
        assertTrue(products.getAdapter().getCount() > 0);
        // The first text of the first product row is kept so that the same product can be tapped
        // after switching sub-types.
        String first = texts(products.getChildAt(0)).get(0);

        // Choosing the article sub-type must make the product_web WebView visible with its page
        // loaded.
        byText(types.getWindow().getDecorView(), "流量说明").performClick();
        host.settle();
        WebView article = (WebView) types.findViewById(R.id.product_web);
        assertEquals(View.VISIBLE, article.getVisibility());
        assertTrue(shadowOf(article).getLastLoadedUrl().endsWith("/MMS/page/cat/12.html"));

        byText(types.getWindow().getDecorView(), "热门流量").performClick();
        host.settle();
        tapItem(products, first);
        Activity detail = host.settle();
        // Either detail screen is accepted, but it must show the tapped product's name.
        assertTrue(detail instanceof ProductDetailActivity || detail instanceof AppDetailActivity);
        assertTrue(texts(detail).toString(), texts(detail).contains(first));
    }

    /** Taps the view showing text, or the nearest ancestor of it that takes clicks. */
    static void tapText(View root, String text) {
        // If no ancestor has a click listener, the climb stops at the topmost View and that view
        // is clicked anyway.
        View v = byText(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void visitorSwitchesCity() {
        // Signing in with null credentials gives the visitor session, which the test later
        // confirms through AppConstants.isVisitor.
        MainActivity main = host.signIn(null, null);
        assertEquals("广东 >", ((TextView) main.findViewById(R.id.partner_home_rank_area)).getText().toString());
        assertTrue(texts(main).contains("广东专享"));

        main.findViewById(R.id.entry_myarea).performClick();
        Activity location = host.settle();
        assertTrue(location instanceof LocationActivity);
        tapText(location.getWindow().getDecorView(), "北京");
        assertSame(main, host.settle());

        assertEquals("北京 >", ((TextView) main.findViewById(R.id.partner_home_rank_area)).getText().toString());
        // The chosen city is stored in two places, the "alias" preference and the current user's
        // province id, and the visitor flag stays set.
        assertEquals("1001", Utils.getPreferences(main).getString("alias", ""));
        assertEquals("1001", AppConstants.currentUser.getProvinceId());
        assertTrue(AppConstants.isVisitor);
        // Home is reloaded for the new province: 广东's own category and banner are gone.
        assertFalse(texts(main).contains("广东专享"));
        // The home reload for the new province drops one banner, going from four to three.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.partner_home_viewpager)).getAdapter().getCount());
    }

    @Test
    public void businessRecommendationsAndHelpCentreFromHome() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        main.findViewById(R.id.partner_home_business).performClick();
        Activity business = host.settle();
        assertTrue(business instanceof ProductsActivity);
        assertTrue(texts(business).contains("业务推荐"));
        // The first page of recommendations (start 1, limit 10) is fetched directly. Its first
        // item's productName must be listed, and its productCode must reach the detail screen as
        // the "data" extra.
        org.json.JSONArray expected = post("appProduct!recProductsList", "sessionkey", AppConstants.sessionKey,
                "start", "1", "limit", "10").getJSONArray("Item");
        assertTrue(expected.length() > 0);
        ListView list = byClass(business.findViewById(R.id.listView), ListView.class);
        String name = expected.getJSONObject(0).getString("productName");
        assertTrue(texts(business).toString(), texts(business).contains(name));
        tapItem(list, name);
        Activity detail = host.settle();
        assertTrue(detail.getClass().getSimpleName(), detail instanceof ProductDetailActivity || detail instanceof AppDetailActivity);
        assertEquals(expected.getJSONObject(0).getString("productCode"), detail.getIntent().getStringExtra("data"));
        detail.finish();
        // Both screens are finished before settle so that main is in front again for the help
        // click.
        business.finish();
        host.settle();

        main.findViewById(R.id.partner_home_help).performClick();
        Activity help = host.settle();
        assertTrue(help instanceof HelpActivity);
        assertTrue(texts(help).contains("如何向客户推荐业务？"));
        // tab3 is the help tab that holds the commission questions; the row is then opened through
        // its list.
        help.findViewById(R.id.tab3).performClick();
        host.settle();
        assertTrue(texts(help).toString(), texts(help).contains("佣金发放时间"));
        tapRow(help.getWindow().getDecorView(), "佣金发放时间");
        Activity article = host.settle();
        assertTrue(article instanceof HelpDetailActivity);
        assertTrue(texts(article).toString(), texts(article).contains("每月15日前发放上月佣金至您的佣金账户。"));
    }

    @Test
    public void categoriesTabAndProductSearchWithHistory() {
        MainActivity main = host.signIn("demo_agent", "123456");
        main.findViewById(R.id.tab_two_layout).performClick();
        host.settle();
        View tabBar = main.findViewById(R.id.ll_tree);
        List<String> tabs = texts(tabBar);
        // The exact order of the tab bar is asserted, not just that the tabs are present.
        assertEquals("[流量专区, 增值业务, 应用推荐, 帮助指南]", tabs.toString());
        View content = main.findViewById(R.id.fl_tree);
        assertTrue(texts(content).toString(), texts(content).contains("热门流量"));
        assertTrue(texts(content).contains("流量包10元100M"));

        byText(tabBar, "增值业务").performClick();
        host.settle();
        List<String> shown = texts(content);
        assertTrue(shown.toString(), shown.contains("热门业务") && shown.contains("新品推荐"));
        assertTrue(shown.contains("来电显示"));

        main.findViewById(R.id.iv_search).performClick();
        Activity search = host.settle();
        assertTrue(search instanceof SearchActivity);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_initial_view).getVisibility());
        ((EditText) search.findViewById(R.id.search_input)).setText("  流量包 ");
        search.findViewById(R.id.search_button).performClick();
        Activity results = host.settle();
        assertTrue(results instanceof ProductsActivity);
        List<String> found = texts(results);
        assertTrue(found.toString(), found.contains("搜索结果") && found.contains("流量包10元100M") && found.contains("夜间流量包"));
        // A product that does not match the keyword must be absent from the results.
        assertFalse(found.contains("来电显示"));
        results.finish();
        search.finish();
        host.settle();

        // The keyword is kept in the database and listed the next time search opens.
        assertEquals("[流量包]", history(main).toString());
        main.findViewById(R.id.iv_search).performClick();
        Activity again = host.settle();
        assertTrue(texts(again).toString(), texts(again).contains("流量包"));
        // Once history exists, the search screen hides search_initial_view.
        assertEquals(View.GONE, again.findViewById(R.id.search_initial_view).getVisibility());
    }

    /** The search history rows in the app's database, newest first. */
    static List<String> history(Activity a) {
        // The app's chainew.db is opened read-only. openDatabase throws if the file does not exist
        // yet, so this must only run after a search has been saved.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(a.getDatabasePath("chainew.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> out = new ArrayList<String>();
        // Ordering by _id descending puts the most recent insert first.
        Cursor c = db.rawQuery("select content from search order by _id desc", null);
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        c.close();
        db.close();
        return out;
    }

    static AlertDialog dialogTitled(String title) {
        // The dialogs are every one Robolectric has recorded as shown. Only AlertDialogs still
        // showing with an exactly equal, non-null title count; the first match in record order is
        // returned, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && shadowOf((AlertDialog) d).getTitle() != null
                    && title.equals(shadowOf((AlertDialog) d).getTitle().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** The shown dialog whose view holds text. */
    static Dialog dialogWith(String text) {
        // Dialogs without a window are skipped before their texts are read; the first one still
        // showing that contains text is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && texts(d).contains(text)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void updateCheckedAtStartAndOnRequestDownloadsAndInstalls() throws Exception {
        // Storage is marked mounted before signIn, because the start-up update offer is expected
        // right after it and the download is later read from external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = host.signIn("demo_agent", "123456");
        // At start the check runs by itself: the server's 1.1.0 is newer than this 1.0.0.
        AlertDialog offer = (AlertDialog) dialogWith("版本号:1.1.0");
        assertNotNull("update offered", offer);
        List<String> shown = texts(offer);
        assertTrue(shown.toString(), shown.contains("大小:6.8M") && shown.contains("新增智能推荐与客户标签"));
        assertEquals("下次再说", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Only the main looper is idled here, enough for the dismissal to be processed without
        // waiting on other work.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
        assertFalse(main.isFinishing());

        // About shows that a new version exists, and checks again on request.
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mc_user_about).performClick();
        Activity about = host.settle();
        assertTrue(about instanceof AboutActivity);
        // The status view's id is uodate_status as declared. Its text must say a newer version
        // exists.
        assertEquals("(有新版本)", ((TextView) about.findViewById(R.id.uodate_status)).getText().toString());
        about.findViewById(R.id.rl).performClick();
        host.settle();
        offer = (AlertDialog) dialogWith("版本号:1.1.0");
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(offer.isShowing());
        Dialog progress = null;
        // The download progress dialog is recognised by holding tv_pb_stuts. If several shown
        // dialogs hold it, the last one recorded wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_pb_stuts) != null) {
                progress = d;
            }
        }
        assertNotNull(progress);
        // settle lets the download finish. The progress dialog must then be closed, with its last
        // status reading 100%.
        host.settle();
        assertFalse(progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_pb_stuts)).getText().toString());
        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        // The file saved as update.apk must open as a zip whose first entry is README.txt.
        ZipInputStream zip = new ZipInputStream(new FileInputStream(apk));
        assertEquals("README.txt", zip.getNextEntry().getName());
        zip.close();

        AlertDialog install = dialogTitled("提示");
        assertEquals("下载完成，立即安装?", shadowOf(install).getMessage().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the install must start an ACTION_VIEW intent whose type is the
        // package-archive MIME type and whose data path is the downloaded file.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(apk.getPath(), installer.getData().getPath());
    }

    @Test
    public void noPayoutAccountWarningOnlyForAnAgentWithoutOne() {
        // Not for the visitor, nor for an agent whose payout account is set.
        host.signIn(null, null);
        assertNull(dialogTitled("警告"));
        host.signIn("demo_agent", "123456");
        assertNull(dialogTitled("警告"));

        MainActivity main = host.signIn("nopay_agent", "123456");
        AlertDialog warning = dialogTitled("警告");
        assertNotNull(warning);
        // The message must equal R.string.warning, and its positive button opens the commission
        // account screen.
        assertEquals(main.getString(R.string.warning), shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity account = host.settle();
        assertTrue(account instanceof CommissionAccountActivity);
    }
}
