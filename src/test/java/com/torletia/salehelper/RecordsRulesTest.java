/*
 * Drives the records and commission screens through Robolectric against the shared AppHost server,
 * checking what each screen shows for empty months, failed or garbled loads, picked months and
 * date ranges. Each test signs in through an AppHost, opens a home tile with helpers shared from
 * RecordsJobsTest, acts on views, then calls settle so requests and the next screen finish before
 * it asserts. Network state is shared and process-wide: serverOutOfReach and serverBack in
 * AppHost, and serverBroken here, which points the http.proxyPort property at a local server.
 * restoreNetwork undoes both after every test, so a failing test does not leave the next one
 * offline.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.byText;
import static com.torletia.salehelper.AppHost.serverBack;
import static com.torletia.salehelper.AppHost.serverOutOfReach;
import static com.torletia.salehelper.AppHost.text;
import static com.torletia.salehelper.AppHost.texts;
import static com.torletia.salehelper.RecordsJobsTest.back;
import static com.torletia.salehelper.RecordsJobsTest.listView;
import static com.torletia.salehelper.RecordsJobsTest.listWith;
import static com.torletia.salehelper.RecordsJobsTest.openPayoutAccount;
import static com.torletia.salehelper.RecordsJobsTest.openTile;
import static com.torletia.salehelper.RecordsJobsTest.rows;
import static com.torletia.salehelper.RecordsJobsTest.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.torletia.salehelper.activity.MainRecDetailActivity;
import com.torletia.salehelper.activity.MainYDGActivity;
import com.torletia.salehelper.activity.MainYJYJActivity;
import com.torletia.salehelper.activity.ModifyBankActivity;
import com.torletia.salehelper.activity.MyCommActivity;
import com.torletia.salehelper.activity.MyCommAddValueActivity;
import com.torletia.salehelper.activity.MyRecommendActivity;
import com.torletia.salehelper.activity.WVGeneralActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rules and error paths of the records and commission jobs: empty and failed loads, date and month choice. */
@RunWith(RobolectricTestRunner.class)
public class RecordsRulesTest {
    /**
     * Fresh for each test; its settle returns the activity now in front, which the tests use to
     * follow navigation.
     */
    private AppHost host;
    /**
     * JUnit builds a new instance per test, so this is non-null only in a test that called
     * serverBroken.
     */
    private HttpServer broken;

    @Before
    public void setUp() {
        // The shared server is reached before the host is built, so it is in place before any
        // screen loads.
        AppHost.server();
        host = new AppHost();
    }

    @After
    public void restoreNetwork() {
        // Runs even after a failed assertion, so a test that cut the network cannot leave it cut
        // for the next test.
        serverBack();
        if (broken != null) {
            broken.stop(0);
        }
    }

    /** From now on the app's requests reach a server that answers with a page that is no JSON. */
    private void serverBroken() throws IOException {
        // Port 0 lets the system pick a free port, so parallel runs or leftovers never clash.
        broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            // Status 200 with an HTML body: the request succeeds at network level, so the app
            // reaches its bad-answer path, not its network-failure path.
            byte[] body = "<html>503 Service busy</html>".getBytes("UTF-8");
            // The length is sent up front, so the body goes as a fixed-length response rather than
            // chunked.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        broken.start();
        // From here on, requests sent through the proxy setting land on this server until
        // restoreNetwork calls serverBack.
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
    }

    private static void tapStatusPage(Activity a) {
        // The tap on the status page is the retry gesture the monthly screens offer in their
        // failed state.
        a.findViewById(R.id.status_layout).performClick();
    }

    /** An agent without records this month gets the empty page on both monthly screens. */
    @Test
    public void monthWithoutRecordsShowsNoData() {
        // This fixture account has no records in the current month.
        Activity main = host.signIn("nopay_agent", "123456");
        Activity ydg = openTile(host, main, "订购量");
        // subList(1, 3) skips the first text on the screen and checks the header and the empty
        // text in order.
        assertEquals(Arrays.asList("本月已订购", "暂无数据"), texts(ydg).subList(1, 3));
        // link_two may be missing from the layout or just hidden; either passes.
        assertTrue(ydg.findViewById(R.id.link_two) == null || !ydg.findViewById(R.id.link_two).isShown());
        // back returns the main activity, which the next openTile needs.
        main = back(host, ydg);
        Activity ytj = openTile(host, main, "推荐量");
        assertEquals(Arrays.asList("本月已推荐", "暂无数据"), texts(ytj).subList(1, 3));
    }

    /** A failed load of this month's orders shows the network page; a tap loads the pager again. */
    @Test
    public void failedMonthLoadRetriesOnTap() throws Exception {
        Activity main = host.signIn("demo_agent", "123456");
        // Cut before the tile opens, so the screen's very first load fails.
        serverOutOfReach();
        Activity ydg = openTile(host, main, "订购量");
        assertTrue(ydg instanceof MainYDGActivity);
        assertEquals(Arrays.asList("本月已订购", "都神马年代了,还塞网络~", "点击屏幕重新加载"), texts(ydg).subList(1, 4));
        // The server comes back before the tap, so the retry can succeed.
        serverBack();
        tapStatusPage(ydg);
        host.settle();
        // After the retry the fixture's count and six product rows appear, proving the pager
        // reloaded.
        assertEquals("10", text(ydg, R.id.text_one));
        assertEquals(6, listWith(ydg, "手机报").size());
    }

    /** The estimated commission tells a network failure from a bad answer, and a tap retries. */
    @Test
    public void failedCommissionLoadShowsItsCause() throws Exception {
        Activity main = host.signIn("demo_agent", "123456");
        serverOutOfReach();
        Activity yjyj = openTile(host, main, "预计佣金");
        assertTrue(yjyj instanceof MainYJYJActivity);
        // Passing the screen texts as the message shows what was on screen when the check fails.
        assertTrue(texts(yjyj).toString(), texts(yjyj).containsAll(Arrays.asList("本月预计佣金", "都神马年代了,还塞网络~")));
        // Now the server answers but not with JSON, which must give a different message from the
        // network failure.
        serverBroken();
        tapStatusPage(yjyj);
        host.settle();
        assertTrue(texts(yjyj).toString(), texts(yjyj).containsAll(Arrays.asList("本月预计佣金", "数据获取失败了~", "点击屏幕重新加载")));
        serverBack();
        tapStatusPage(yjyj);
        host.settle();
        // A retry with the normal server fills the four commission amounts from the fixture.
        assertTrue(texts(yjyj).toString(), texts(yjyj).containsAll(Arrays.asList("15.30", "8.80", "5.00", "1.50")));
    }

    /** Without the app-assist row (user type other than 1012) My commission still fills its totals. */
    @Test
    public void commissionTotalsWithoutAppAssist() {
        Activity main = host.signIn("gd_agent2", "123456");
        Activity yjyj = openTile(host, main, "预计佣金");
        byText(yjyj.getWindow().getDecorView(), "查看我的佣金").performClick();
        Activity comm = host.settle();
        assertTrue(comm instanceof MyCommActivity);
        // GONE rather than INVISIBLE, so the missing row takes no space.
        assertEquals(View.GONE, comm.findViewById(R.id.apps_help_layout).getVisibility());
        // eleven added-value successes of this month, none paid yet
        assertEquals("￥ 17.80", text(comm, R.id.amount_2_text));
        // Paid stays zero while pending equals the month's total; the grand total shows without
        // decimals.
        assertEquals("￥ 0.00", text(comm, R.id.amount_1_text));
        assertEquals("￥ 17.80", text(comm, R.id.pending_amount_text));
        assertEquals("￥ 0", text(comm, R.id.total_amount_text));
    }

    /** The year-month picker: months wrap without changing the year, years step, the pick reloads that month. */
    @Test
    public void yearMonthPicker() {
        Activity main = host.signIn("demo_agent", "123456");
        Activity yjyj = openTile(host, main, "预计佣金");
        byText(yjyj.getWindow().getDecorView(), "查看我的佣金").performClick();
        // settle returns the commission screen; its add-value row opens the per-month list.
        host.settle().findViewById(R.id.add_value_layout).performClick();
        Activity addValue = host.settle();
        assertTrue(addValue instanceof MyCommAddValueActivity);
        // Before any pick the label shows all periods rather than a month.
        assertEquals("全部账期", text(addValue, R.id.label_add_amount));
        addValue.findViewById(R.id.add_amount_button).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker opens on the current year and month, so the expected values come from the
        // clock.
        YearMonth now = YearMonth.now();
        String y = String.valueOf(now.getYear());
        assertEquals(Arrays.asList(y, String.valueOf(now.getMonthValue())),
                Arrays.asList(text(picker, R.id.year), text(picker, R.id.month)));
        // Stepping back once per month value wraps to December of the same year; in May, five taps
        // go 4, 3, 2, 1, 12 and the year field stays.
        for (int i = 0; i < now.getMonthValue(); i++) {
            picker.findViewById(R.id.prevMonthLayout).performClick();
        }
        assertEquals(y + "年12月", text(picker, R.id.selectedDate));
        // The neighbours wrap both ways: 11 before 12 and 1 after it.
        assertEquals(Arrays.asList("11", "12", "1"), Arrays.asList(text(picker, R.id.prevMonth),
                text(picker, R.id.month), text(picker, R.id.nextMonth)));
        // Next month wraps from 12 to 1 without touching the year, then next year moves it on,
        // giving January of the following year.
        picker.findViewById(R.id.nextMonthLayout).performClick();
        picker.findViewById(R.id.nextYearLayout).performClick();
        String next = String.valueOf(now.getYear() + 1);
        assertEquals(next + "年1月", text(picker, R.id.selectedDate));
        picker.findViewById(R.id.confirmSelection).performClick();
        // Confirm closes the dialog; the settle after it completes the reload for the picked
        // month.
        assertFalse(picker.isShowing());
        host.settle();
        // a month without commission: the empty state, no list
        assertEquals(next + "-01", text(addValue, R.id.label_add_amount));
        assertEquals("暂无数据", text(addValue, R.id.empty_title));
        assertFalse(addValue.findViewById(R.id.list_add_amount).isShown());
        // the picker opens again on the month picked; years stop at 2200
        addValue.findViewById(R.id.add_amount_button).performClick();
        picker = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(next, "1"), Arrays.asList(text(picker, R.id.year), text(picker, R.id.month)));
        // 300 steps from next year go far past 2200, so the year field must have stopped there.
        for (int i = 0; i < 300; i++) {
            picker.findViewById(R.id.nextYearLayout).performClick();
        }
        assertEquals("2200", text(picker, R.id.year));
    }

    /** The value-added records follow the chosen date range; a range without records shows the empty list. */
    @Test
    public void recordsFollowTheDateRange() {
        Activity main = host.signIn("demo_agent", "123456");
        // link_two on the order screen opens the records menu.
        openTile(host, main, "订购量").findViewById(R.id.link_two).performClick();
        host.settle().findViewById(R.id.addValueLayout).performClick();
        Activity added = host.settle();
        ListView lv = listView(added, R.id.myListView);
        // start a month earlier: the three records of last month join the twelve of this month
        added.findViewById(R.id.tv_start).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // The start field opens on the first day of the current month.
        LocalDate start = LocalDate.now().withDayOfMonth(1);
        assertEquals(start.getYear() + "年" + start.getMonthValue() + "月1日", text(date, R.id.tv_date));
        date.findViewById(R.id.tv_2_2).performClick();
        // In January, going back a month also crosses into the previous year, so a further tap on
        // tv_1_2 is made.
        if (start.getMonthValue() == 1) {
            date.findViewById(R.id.tv_1_2).performClick();
        }
        date.findViewById(R.id.tv_ok).performClick();
        // Together the taps moved the start back exactly one month.
        assertEquals(ymd(start.minusMonths(1)), text(added, R.id.tv_start));
        // Starts the search with the new range.
        added.findViewById(R.id.tv_select_static).performClick();
        host.settle();
        // The first page holds 10 of the 15 rows; moreButton fetches the other five.
        assertEquals(10, rows(lv).size());
        added.findViewById(R.id.moreButton).performClick();
        host.settle();
        List<List<String>> all = rows(lv);
        assertEquals(15, all.size());
        // The fixture's record of last month sits on day 12 at 10:00.
        String lastMonth = ymd(start.minusMonths(1).withDayOfMonth(12));
        assertTrue(all.toString(), all.contains(Arrays.asList("来电显示", "13800138005", lastMonth + " 10:00:00")));
        // a start after the end: nothing
        added.findViewById(R.id.tv_start).performClick();
        date = ShadowDialog.getLatestDialog();
        date.findViewById(R.id.tv_1_4).performClick();
        date.findViewById(R.id.tv_1_4).performClick();
        date.findViewById(R.id.tv_ok).performClick();
        added.findViewById(R.id.tv_select_static).performClick();
        host.settle();
        // An empty range gives no rows and the empty text, not an error.
        assertEquals(0, rows(lv).size());
        assertTrue(texts(added).toString(), texts(added).contains("暂无推荐记录"));
    }

    /** An Anhui agent with no app or charge records: empty record pages, and the assist records row. */
    @Test
    public void anhuiAgentRecordsMenu() {
        // This fixture account belongs to the Anhui channel and has no app or charge records.
        Activity main = host.signIn("ah_agent", "123456");
        openTile(host, main, "订购量").findViewById(R.id.link_two).performClick();
        Activity menu = host.settle();
        assertTrue(menu instanceof MyRecommendActivity);
        menu.findViewById(R.id.appLayout).performClick();
        Activity apps = host.settle();
        assertEquals(Arrays.asList("应用推荐记录", "暂无推荐记录"), texts(apps).subList(1, 3));
        menu = back(host, apps);
        menu.findViewById(R.id.phoneChargeLayout).performClick();
        Activity charges = host.settle();
        assertEquals(Arrays.asList("充值记录", "暂无充值记录"), texts(charges).subList(1, 3));
        menu = back(host, charges);
        // the assist records row shows for the Anhui channel and opens its page with the user's number
        assertTrue(menu.findViewById(R.id.assistRecordLayout).isShown());
        menu.findViewById(R.id.assistRecordLayout).performClick();
        Activity web = host.settle();
        assertTrue(web instanceof WVGeneralActivity);
        assertTrue(texts(web).contains("应用辅导记录"));
        // The WebView sits somewhere inside the decor view, so it is found by a recursive search.
        WebView wv = findWebView(web.getWindow().getDecorView());
        // The shadow records the last URL passed to the WebView, so the check needs no page load.
        assertEquals("http://app.portal.example/IOS/wap/appAssist!list.do?empNo=103", shadowOf(wv).getLastLoadedUrl());
    }

    /**
     * Depth-first search returning the first WebView found, or null when the tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** A failed opening shows its reason on the record page. */
    @Test
    public void failedRecordShowsItsReason() {
        Activity main = host.signIn("demo_agent", "123456");
        Activity ytj = openTile(host, main, "推荐量");
        ListView lv = listView(ytj, R.id.myListView);
        List<List<String>> records = rows(lv);
        // pos keeps the last row carrying the failure status; it stays -1 when no row has it.
        int pos = -1;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).contains("开通失败")) {
                pos = i;
            }
        }
        // A null view is passed: only position and id reach the list's item-click handling.
        lv.performItemClick(null, pos, pos);
        Activity detail = host.settle();
        assertTrue(detail instanceof MainRecDetailActivity);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("开通失败", "用户手机号码：13800138007",
                "产品名称：来电显示", "失败原因：用户已订购互斥业务")));
    }

    /** The bank form saves nothing while a field is empty. */
    @Test
    public void bankFormNeedsEveryField() {
        Activity main = host.signIn("gd_agent2", "123456");
        Activity account = openPayoutAccount(host, main);
        // The saved number is kept to show later that the refused submit changed nothing.
        String number = text(account, R.id.accountNum);
        account.findViewById(R.id.modifyBank).performClick();
        Activity bank = host.settle();
        assertTrue(bank instanceof ModifyBankActivity);
        ((EditText) bank.findViewById(R.id.branch_bankname_edt)).setText(" ");
        ((EditText) bank.findViewById(R.id.banknumber_tv)).setText("6227000099999999");
        bank.findViewById(R.id.submit_button).performClick();
        host.settle();
        // String.valueOf turns a missing error into "null", so the check fails with a readable
        // message.
        assertEquals("不能为空", String.valueOf(((EditText) bank.findViewById(R.id.branch_bankname_edt)).getError()));
        // The screen stays open, since nothing was submitted.
        assertFalse(bank.isFinishing());
        account = back(host, bank);
        account.findViewById(R.id.modifyBank).performClick();
        // Reopening the form shows the old number, not the one typed, so nothing was saved.
        assertEquals(number, text(host.settle(), R.id.banknumber_tv));
    }
}
