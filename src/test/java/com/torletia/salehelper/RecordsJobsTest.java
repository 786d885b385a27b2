/*
 * Exercises the app's records, commission and payout-account screens under Robolectric, driving
 * them the way a user would and checking what they show against the seeded records. Each test
 * signs in through AppHost, clicks a view, then calls host.settle(), which returns the activity
 * now in front; every later step uses that returned activity. The static helpers walk view trees,
 * read adapter rows and count shown dialogs, and they are shared with another test class. Dates
 * and months are computed from the current day, so expected rows follow the same clamping the seed
 * applies.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.byText;
import static com.torletia.salehelper.AppHost.row;
import static com.torletia.salehelper.AppHost.text;
import static com.torletia.salehelper.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torletia.salehelper.activity.CommissionAccountActivity;
import com.torletia.salehelper.activity.MainRecDetailActivity;
import com.torletia.salehelper.activity.MainYDGActivity;
import com.torletia.salehelper.activity.MainYJYJActivity;
import com.torletia.salehelper.activity.MainYTJActivity;
import com.torletia.salehelper.activity.ModifyALPayActivity;
import com.torletia.salehelper.activity.ModifyBankActivity;
import com.torletia.salehelper.activity.MyCommActivity;
import com.torletia.salehelper.activity.MyCommAddValueActivity;
import com.torletia.salehelper.activity.MyCommAppActivity;
import com.torletia.salehelper.activity.MyCommAppHelpActivity;
import com.torletia.salehelper.activity.MyCommPhoneChargeActivity;
import com.torletia.salehelper.activity.MyRecommendActivity;
import com.torletia.salehelper.activity.MyRecommendAddvalueActivity;
import com.torletia.salehelper.activity.MyRecommendAppActivity;
import com.torletia.salehelper.activity.MyRecommendPhoneChargeActivity;
import com.torletia.salehelper.activity.ReCommendDetailActivity;
import com.torletia.salehelper.activity.ReserveActivity;
import com.torletia.salehelper.activity.UserInfoActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs: this month's stats, recommendation records, commission and the payout account,
 * each from the screen a user starts it on. demo_agent holds the seeded records of this and the
 * last months; ah_agent (Anhui) starts without a payout account and is used by no other test class.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    /**
     * Built anew for every test in setUp, so no activity stack or signed-in state carries over
     * from an earlier test.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // AppHost.server() is called before the host is built; every test keeps this order.
        AppHost.server();
        host = new AppHost();
    }

    // ------------------------------------------------------------------ shared steps (also used by RecordsRulesTest)

    /** Taps a stats tile of Home's grid by its title. */
    static Activity openTile(AppHost host, Activity main, String title) {
        // row finds the clickable cell whose text matches the title, searched from the whole
        // window of Home.
        View cell = row(main.getWindow().getDecorView(), title);
        // Guards against a same-titled view outside the grid: only a direct child of the GridView
        // counts as a tile.
        assertTrue(cell.getParent() instanceof GridView);
        cell.performClick();
        // settle returns whatever activity the click brought to the front, which callers then
        // cast-check.
        return host.settle();
    }

    /** The number a Home tile shows under its title. */
    static String tileValue(Activity main, String title) {
        View cell = row(main.getWindow().getDecorView(), title);
        // item_desc is read as the tile's value text, e.g. "15元" for the estimated-commission
        // tile.
        return ((TextView) cell.findViewById(R.id.item_desc)).getText().toString();
    }

    /** What each row of a list shows, one list of texts per adapter item (footers left out). */
    static List<List<String>> rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        List<List<String>> out = new ArrayList<List<String>>();
        // Iterates the adapter rather than the ListView's children, so rows scrolled out of view
        // are still read.
        for (int i = 0; i < a.getCount(); i++) {
            // Adapter items that are null are the footer rows (such as a load-more footer) and are
            // skipped; e.g. 11 adapter items with one null footer give 10 rows.
            if (a.getItem(i) != null) {
                // Passing null as convertView makes the adapter inflate a fresh row view, whose
                // texts are then read in order.
                out.add(texts(a.getView(i, null, lv)));
            }
        }
        return out;
    }

    /** The rows of every shown list of the screen (the pages of a pager hold one each). */
    static List<List<List<String>>> lists(View v) {
        List<List<List<String>>> out = new ArrayList<List<List<String>>>();
        collectLists(v, out);
        return out;
    }

    private static void collectLists(View v, List<List<List<String>>> out) {
        // A view that is GONE or INVISIBLE is skipped along with its whole subtree, so hidden tab
        // pages never add a list.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // A ListView with an adapter is taken whole and not descended into; one without an adapter
        // is walked like any other ViewGroup.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            out.add(rows((ListView) v));
        } else if (v instanceof ViewGroup) {
            // Depth-first, in child order, so lists come out in the order they sit in the view
            // tree.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectLists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown list one of whose rows shows this text. */
    static List<List<String>> listWith(Activity a, String text) {
        // Returns the first list, in depth-first order, that has a row containing the exact text;
        // later lists with the same text are ignored.
        for (List<List<String>> l : lists(a.getWindow().getDecorView())) {
            for (List<String> r : l) {
                if (r.contains(text)) {
                    return l;
                }
            }
        }
        // The failure message carries every text of the screen, to show what was there instead.
        throw new AssertionError(text + " in no list of " + texts(a));
    }

    /** How many dialogs showing this text have been shown (message dialogs close themselves). */
    static int dialogsShown(String text) {
        int n = 0;
        // getShownDialogs also holds dialogs that have since closed, so the count grows with each
        // showing; the payout test therefore expects 1 after the first save and 2 after the
        // second.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matching is on an exact text of the dialog, not a substring.
            if (texts(d).contains(text)) {
                n++;
            }
        }
        return n;
    }

    static ListView listView(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    /** Lets the message dialog of an editor close it; the host hands its result back. */
    static Activity afterMessage(AppHost host, Activity editor) {
        // Advances the main looper's clock by two seconds so the delayed close of the message
        // dialog, and the editor's finish, get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity front = host.settle();
        // Confirms the editor has actually closed itself; front is the screen it returned to.
        assertTrue(editor.isFinishing());
        return front;
    }

    /** 我的 → 个人信息 → 佣金账号: the payout account screen. */
    static Activity openPayoutAccount(AppHost host, Activity main) {
        // The fourth bottom tab is clicked on Home itself, and the user-info row is then found in
        // Home's own view tree.
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mg_rl_userinfo).performClick();
        Activity info = host.settle();
        assertTrue(info instanceof UserInfoActivity);
        // Only reachable from the user-info screen, hence the two-step navigation above.
        info.findViewById(R.id.commission_item).performClick();
        Activity account = host.settle();
        assertTrue(account instanceof CommissionAccountActivity);
        return account;
    }

    static Activity back(AppHost host, Activity a) {
        // Finishing the current activity and settling hands back the one under it, which the tests
        // use in place of their stale references.
        a.finish();
        return host.settle();
    }

    static String ymd(LocalDate d) {
        // ISO form, four-digit year, two-digit month and day, joined by dashes, as the screens
        // show dates.
        return d.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /** A day of this month as the seed gives it: never later than today. */
    static String seededDay(int day) {
        // Clamps the day to today: on the 2nd of the month, seededDay(3) yields the 2nd; on the
        // 15th it yields the 3rd.
        return ymd(LocalDate.now().withDayOfMonth(Math.min(day, LocalDate.now().getDayOfMonth())));
    }

    static String ym(YearMonth m) {
        // Six digits, year then two-digit month, the key the by-month commission rows show.
        return m.format(DateTimeFormatter.ofPattern("yyyyMM"));
    }

    static int num(Activity a, int id) {
        // Integer.parseInt throws on empty or non-numeric text, which fails the test at that read.
        return Integer.parseInt(text(a, id));
    }

    // ------------------------------------------------------------------ jobs

    /** this month's orders from Home's 订购量 tile: counts, success records, app and recharge lists. */
    @Test
    public void thisMonthsOrders() {
        // demo_agent carries the seeded records of this and the last months.
        Activity main = host.signIn("demo_agent", "123456");
        // Read before opening the tile, so the screen's total can be compared with what Home
        // showed.
        String ordered = tileValue(main, "订购量");
        Activity ydg = openTile(host, main, "订购量");
        assertTrue(ydg instanceof MainYDGActivity);
        assertTrue(texts(ydg).contains("本月已订购"));
        // header: added-value 6, app 2, recharge 2 (seeded successes of this month), total as on the tile
        assertEquals(Arrays.asList(6, 2, 2), Arrays.asList(num(ydg, R.id.text_two), num(ydg, R.id.text_three),
                num(ydg, R.id.requets_again)));
        assertEquals(ordered, text(ydg, R.id.text_one));
        // 6 added-value + 2 app + 2 recharge gives the total of 10.
        assertEquals(10, num(ydg, R.id.text_one));
        // page 1: the six successful added-value records
        List<List<String>> success = listWith(ydg, "手机报");
        assertEquals(6, success.size());
        for (List<String> r : success) {
            // Every row of this page is a success; the status is one of its texts.
            assertTrue(r.toString(), r.contains("开通成功"));
        }
        // A row reads product name, time, amount and status; seededDay keeps the expected day
        // valid early in the month.
        assertTrue(success.toString(), success.contains(Arrays.asList("来电显示", seededDay(3) + " 11:00:00", "5", "开通成功")));
        // a row opens the record
        ListView lv = listView(ydg, R.id.myListView);
        // The first row is captured before the click, since the detail screen is checked against
        // it.
        List<String> first = rows(lv).get(0);
        // No row view is passed; position 0 and id 0 select the first record.
        lv.performItemClick(null, 0, 0);
        Activity detail = host.settle();
        assertTrue(detail instanceof MainRecDetailActivity);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("产品名称：" + first.get(0)));
        assertTrue(shown.contains("推荐时间：" + first.get(1)));
        assertTrue(shown.contains("开通成功"));
        assertTrue(shown.contains("推荐渠道：APP"));
        // Returns to the orders screen, whose tabs are used next.
        ydg = back(host, detail);
        // the app and recharge tabs
        ydg.findViewById(R.id.tab_secone).performClick();
        host.settle();
        // The selected state confirms the tab switch took effect before its list is read.
        assertTrue(ydg.findViewById(R.id.tab_secone).isSelected());
        // Found by a text only the app list holds, so the hidden added-value list cannot match.
        List<List<String>> apps = listWith(ydg, "随心付");
        assertEquals(2, apps.size());
        // App rows carry price with two decimals and an activation status instead of an opening
        // status.
        assertTrue(apps.toString(), apps.contains(Arrays.asList("爱视频", seededDay(2) + " 09:00:00", "2.00", "已激活")));
        ydg.findViewById(R.id.tab_three).performClick();
        host.settle();
        assertTrue(ydg.findViewById(R.id.tab_three).isSelected());
        // The recharge tab's list is found by its 100-yuan entry, while the row checked is the
        // 50-yuan one.
        List<List<String>> recharges = listWith(ydg, "话费充值: 100元");
        assertEquals(2, recharges.size());
        assertTrue(recharges.toString(), recharges.contains(Arrays.asList("话费充值: 50元", seededDay(3) + " 12:00:00", "50", "充值成功")));
    }

    /** this month's recommendations from the 推荐量 tile, all statuses. */
    @Test
    public void thisMonthsRecommendations() {
        Activity main = host.signIn("demo_agent", "123456");
        String recommended = tileValue(main, "推荐量");
        Activity ytj = openTile(host, main, "推荐量");
        assertTrue(ytj instanceof MainYTJActivity);
        assertTrue(texts(ytj).contains("本月已推荐"));
        // Header counts are checked in the order added-value, app, recharge.
        assertEquals(Arrays.asList(12, 5, 3), Arrays.asList(num(ytj, R.id.text_two), num(ytj, R.id.text_three),
                num(ytj, R.id.requets_again)));
        assertEquals(recommended, text(ytj, R.id.text_one));
        // page 1 holds every status, ten a page; 加载更多 brings the other two
        List<List<String>> records = listWith(ytj, "开通失败");
        assertEquals(10, records.size());
        List<String> statuses = new ArrayList<String>();
        for (List<String> r : records) {
            // The status is always the last text of a row, whatever the row's length.
            statuses.add(r.get(r.size() - 1));
        }
        // Page one alone covers all five statuses, so paging is not needed to see them.
        assertTrue(statuses.toString(), statuses.containsAll(Arrays.asList("开通成功", "开通失败", "开通中", "处理中", "推荐成功")));
        // Loads the next page into the same list: 10 + 2 = 12 rows.
        ytj.findViewById(R.id.moreButton).performClick();
        host.settle();
        assertEquals(12, listWith(ytj, "开通失败").size());
        // the recharge tab also lists the failed Q币 top-up
        ytj.findViewById(R.id.tab_three).performClick();
        host.settle();
        List<List<String>> recharges = listWith(ytj, "Q币充值: 10元");
        assertEquals(3, recharges.size());
        // The failed top-up sorts first in the recharge list.
        assertTrue(recharges.get(0).contains("充值失败"));
        // the link opens My recommendation records
        ytj.findViewById(R.id.link_two).performClick();
        // link_two leads to the same records menu as the link on the orders screen.
        assertTrue(host.settle() instanceof MyRecommendActivity);
    }

    /** this month's estimated commission from the 预计佣金 tile; its link opens My commission. */
    @Test
    public void thisMonthsEstimatedCommission() {
        Activity main = host.signIn("demo_agent", "123456");
        // The tile is read first to compare its rounded text with the screen's decimal total.
        String tile = tileValue(main, "预计佣金");
        Activity yjyj = openTile(host, main, "预计佣金");
        assertTrue(yjyj instanceof MainYJYJActivity);
        List<String> shown = texts(yjyj);
        // added-value 8.80 + app 5.00 + recharge 1.50 = 15.30, the tile shows whole yuan
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("15.30", "8.80", "5.00", "1.50")));
        assertEquals("15元", tile);
        // The link is found by its text, not by an id.
        byText(yjyj.getWindow().getDecorView(), "查看我的佣金").performClick();
        Activity comm = host.settle();
        assertTrue(comm instanceof MyCommActivity);
        assertTrue(comm.findViewById(R.id.total_amount_text).isShown());
    }

    /** My recommendation records: value-added (range, paging, detail), app and phone-charge lists, reservation. */
    @Test
    public void myRecommendationRecords() {
        Activity main = host.signIn("demo_agent", "123456");
        Activity ydg = openTile(host, main, "订购量");
        // Reached from the orders screen's link, the second of the two entry points.
        ydg.findViewById(R.id.link_two).performClick();
        Activity menu = host.settle();
        assertTrue(menu instanceof MyRecommendActivity);
        assertEquals(View.GONE, menu.findViewById(R.id.assistRecordLayout).getVisibility()); // not an Anhui agent
        // value-added records of this month: 12, ten a page
        menu.findViewById(R.id.addValueLayout).performClick();
        Activity added = host.settle();
        assertTrue(added instanceof MyRecommendAddvalueActivity);
        // The date range defaults to the first of this month through today.
        assertEquals(ymd(LocalDate.now().withDayOfMonth(1)), text(added, R.id.tv_start));
        assertEquals(ymd(LocalDate.now()), text(added, R.id.tv_end));
        ListView lv = listView(added, R.id.myListView);
        assertEquals(10, rows(lv).size());
        added.findViewById(R.id.moreButton).performClick();
        host.settle();
        List<List<String>> all = rows(lv);
        assertEquals(12, all.size());
        // A record row has three texts; the second must be an 11-digit number starting with 1.
        assertTrue(all.toString(), all.get(0).size() == 3 && all.get(0).get(1).matches("1\\d{10}"));
        // a row opens its record
        int last = all.size() - 1;
        // After loading more, last is 11, the final record of the second page.
        lv.performItemClick(null, last, last);
        Activity detail = host.settle();
        assertTrue(detail instanceof ReCommendDetailActivity);
        // The detail shows the phone number and product name of the clicked row.
        assertTrue(texts(detail).contains("用户手机号码：" + all.get(last).get(1)));
        assertTrue(texts(detail).contains("产品名称：" + all.get(last).get(0)));
        back(host, detail);
        // Two backs: the detail first, then the value-added list, landing on the menu.
        menu = back(host, added);
        // app records
        menu.findViewById(R.id.appLayout).performClick();
        Activity apps = host.settle();
        assertTrue(apps instanceof MyRecommendAppActivity);
        List<List<String>> appRows = rows(listView(apps, R.id.myListView));
        assertEquals(5, appRows.size());
        // Here app rows read name, price, time, a different column order than on the orders
        // screen.
        assertTrue(appRows.toString(), appRows.contains(Arrays.asList("爱视频", "2.00", seededDay(2) + " 09:00:00")));
        menu = back(host, apps);
        // phone-charge records
        menu.findViewById(R.id.phoneChargeLayout).performClick();
        Activity charges = host.settle();
        assertTrue(charges instanceof MyRecommendPhoneChargeActivity);
        List<List<String>> chargeRows = rows(listView(charges, R.id.myListView));
        assertEquals(3, chargeRows.size());
        // The first charge row is the failed Q币 top-up, with amount 10.
        assertTrue(chargeRows.toString(), chargeRows.get(0).containsAll(Arrays.asList("Q币充值", "10", "充值失败")));
        menu = back(host, charges);
        // both reservation rows open the reservation page
        menu.findViewById(R.id.reserveLayout).performClick();
        Activity reserve = host.settle();
        assertTrue(reserve instanceof ReserveActivity);
        // The reserve screen is left so the second reservation row can be tried from the menu.
        menu = back(host, reserve);
        menu.findViewById(R.id.reserveRecordLayout).performClick();
        assertTrue(host.settle() instanceof ReserveActivity);
    }

    /** My commission: totals and pending, and the four by-month screens. */
    @Test
    public void myCommission() {
        Activity main = host.signIn("demo_agent", "123456");
        Activity yjyj = openTile(host, main, "预计佣金");
        byText(yjyj.getWindow().getDecorView(), "查看我的佣金").performClick();
        Activity comm = host.settle();
        // paid out: added-value 16.50 and app 4.00 of the last months, app-assist 103.50 (35.00 + 48.50 + 20.00);
        // pending: this month's added-value 8.80 and app and recharge 6.50
        assertEquals("￥ 124.00", text(comm, R.id.total_amount_text));
        // Pending is 8.80 + 6.50 = 15.30, the same sum the estimate screen shows.
        assertEquals("￥ 15.30", text(comm, R.id.pending_amount_text));
        assertEquals(Arrays.asList("￥ 16.50", "￥ 8.80", "￥ 4.00", "￥ 6.50"), Arrays.asList(text(comm, R.id.amount_1_text),
                text(comm, R.id.amount_2_text), text(comm, R.id.amount_3_text), text(comm, R.id.amount_4_text)));
        assertEquals("￥ 103.50", text(comm, R.id.earnings_text));
        // m0 is this month, m1 and m2 the two before it, in the yyyyMM form the rows use.
        String m0 = ym(YearMonth.now()), m1 = ym(YearMonth.now().minusMonths(1)), m2 = ym(YearMonth.now().minusMonths(2));
        // value-added by month, then one month picked
        comm.findViewById(R.id.add_value_layout).performClick();
        Activity addValue = host.settle();
        assertTrue(addValue instanceof MyCommAddValueActivity);
        // Rows list months newest first, one per month.
        assertEquals(Arrays.asList(Arrays.asList(m0, "8.80"), Arrays.asList(m1, "5.00"), Arrays.asList(m2, "11.50")),
                rows(listView(addValue, R.id.list_add_amount)));
        addValue.findViewById(R.id.add_amount_button).performClick();
        // The month picker is a dialog, fetched as the latest shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        // In January the previous month lies in last year, so the year is stepped back before the
        // month.
        if (YearMonth.now().getMonthValue() == 1) {
            picker.findViewById(R.id.prevYearLayout).performClick();
        }
        picker.findViewById(R.id.prevMonthLayout).performClick();
        picker.findViewById(R.id.confirmSelection).performClick();
        host.settle();
        // The label uses YearMonth's own yyyy-MM form, unlike the rows' yyyyMM.
        assertEquals(YearMonth.now().minusMonths(1).toString(), text(addValue, R.id.label_add_amount));
        // Picking a month narrows the list to that month's single row.
        assertEquals(Arrays.asList(Arrays.asList(m1, "5.00")), rows(listView(addValue, R.id.list_add_amount)));
        comm = back(host, addValue);
        // app commission: period, total, paid, activations
        comm.findViewById(R.id.apps_layout).performClick();
        Activity app = host.settle();
        assertTrue(app instanceof MyCommAppActivity);
        // App columns: month, total, paid, activations; this month's 5.00 is not yet paid.
        assertEquals(Arrays.asList(Arrays.asList(m0, "5.00", "0.00", "2"), Arrays.asList(m1, "4.00", "4.00", "2")),
                rows(listView(app, R.id.list_add_amount)));
        comm = back(host, app);
        // app-assist commission (shown for user type 1012)
        comm.findViewById(R.id.apps_help_layout).performClick();
        Activity help = host.settle();
        assertTrue(help instanceof MyCommAppHelpActivity);
        // Three months of app-assist commission, which sum to the 103.50 on the summary.
        assertEquals(Arrays.asList(Arrays.asList(m0, "35.00"), Arrays.asList(m1, "48.50"), Arrays.asList(m2, "20.00")),
                rows(listView(help, R.id.list_add_amount)));
        comm = back(host, help);
        // phone-charge commission (the screen asks queryMyCommInfo, as the value-added one does)
        comm.findViewById(R.id.phone_charge_layout).performClick();
        Activity charge = host.settle();
        assertTrue(charge instanceof MyCommPhoneChargeActivity);
        // Three rows before any month is chosen.
        assertEquals(3, rows(listView(charge, R.id.listView)).size());
        charge.findViewById(R.id.chargeButton).performClick();
        picker = ShadowDialog.getLatestDialog();
        // Confirming without stepping keeps the current month.
        picker.findViewById(R.id.confirmSelection).performClick();
        host.settle();
        assertEquals(YearMonth.now().toString(), text(charge, R.id.headerText));
        // Filtering to this month leaves one row.
        assertEquals(1, rows(listView(charge, R.id.listView)).size());
    }

    /** payout account: add the bank and the Alipay account; the saved values show when coming back. */
    @Test
    public void payoutAccount() {
        Activity main = host.signIn("ah_agent", "123456");
        Activity account = openPayoutAccount(host, main);
        // "新增" on both buttons marks that neither account exists yet.
        assertEquals("新增", text(account, R.id.modifyBank));
        assertEquals("新增", text(account, R.id.alpay));
        // bank account: holder, bank and city from their choosers, branch, number
        account.findViewById(R.id.modifyBank).performClick();
        Activity bank = host.settle();
        assertTrue(bank instanceof ModifyBankActivity);
        ((EditText) bank.findViewById(R.id.bankusername_edt)).setText("赵磊");
        // The bank is picked from a chooser dialog, not typed.
        bank.findViewById(R.id.bankname_tv).performClick();
        host.settle();
        Dialog banks = ShadowDialog.getLatestDialog();
        assertTrue(texts(banks).containsAll(Arrays.asList("选择开户银行", "中国工商银行", "招商银行")));
        row(banks.getWindow().getDecorView(), "招商银行").performClick();
        // Picking a bank row closes the chooser by itself.
        assertFalse(banks.isShowing());
        bank.findViewById(R.id.bankaddress_tv).performClick();
        host.settle();
        Dialog cities = ShadowDialog.getLatestDialog();
        // The city chooser lists exactly two cities and a cancel row.
        assertEquals(Arrays.asList("选择开户城市", "合肥", "芜湖", "取消"), texts(cities));
        row(cities.getWindow().getDecorView(), "芜湖").performClick();
        ((EditText) bank.findViewById(R.id.branch_bankname_edt)).setText("芜湖支行");
        ((EditText) bank.findViewById(R.id.banknumber_tv)).setText("6225880011223344");
        // Saving shows a message dialog that later closes the editor.
        bank.findViewById(R.id.submit_button).performClick();
        host.settle();
        assertEquals(1, dialogsShown("修改成功！"));
        // Returns the account screen once the editor has finished.
        account = afterMessage(host, bank);
        assertTrue(account instanceof CommissionAccountActivity);
        assertEquals("赵磊", text(account, R.id.accountName));
        assertEquals("6225880011223344", text(account, R.id.accountNum));
        assertEquals("招商银行", text(account, R.id.bank));
        // The branch name is shown in the view with id rate.
        assertEquals("芜湖支行", text(account, R.id.rate));
        // The button label switches once an account is saved.
        assertEquals("修改", text(account, R.id.modifyBank));
        // Alipay account
        account.findViewById(R.id.alpay).performClick();
        Activity alipay = host.settle();
        assertTrue(alipay instanceof ModifyALPayActivity);
        ((EditText) alipay.findViewById(R.id.payusername_edt)).setText("赵磊");
        ((EditText) alipay.findViewById(R.id.paynumber_tv)).setText("zhaolei@example.com");
        alipay.findViewById(R.id.submit_button).performClick();
        host.settle();
        // Cumulative count: the bank save's dialog plus this one.
        assertEquals(2, dialogsShown("修改成功！"));
        account = afterMessage(host, alipay);
        assertEquals("zhaolei@example.com", text(account, R.id.alpay_accountnum));
        // The Alipay holder name is shown in the view with id state.
        assertEquals("赵磊", text(account, R.id.state));
        assertEquals("修改", text(account, R.id.alpay));
        assertEquals("6225880011223344", text(account, R.id.accountNum)); // the bank account stays
        // editing again starts from the saved values
        account.findViewById(R.id.modifyBank).performClick();
        bank = host.settle();
        // The editor reopens filled with every saved field, the city included.
        assertEquals(Arrays.asList("赵磊", "招商银行", "芜湖", "芜湖支行", "6225880011223344"), Arrays.asList(
                text(bank, R.id.bankusername_edt), text(bank, R.id.bankname_tv), text(bank, R.id.bankaddress_tv),
                text(bank, R.id.branch_bankname_edt), text(bank, R.id.banknumber_tv)));
    }
}
