/*
 * Drives whole user flows of the app under Robolectric against the server that AppHost provides:
 * each test signs in, opens or navigates to a screen, clicks real views, calls settle so network
 * work and screen changes finish, and then checks both what the screen shows and what the server
 * stored, read back through post. The helpers are package-visible statics so RecommendRulesTest
 * reuses them. FakeContacts keeps its phone rows in a static list, so any test that picks a
 * contact clears and refills it first. Several helpers read AppConstants.sessionKey when they are
 * called, so they only work after signIn has set it.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.byText;
import static com.torletia.salehelper.AppHost.dialogTexts;
import static com.torletia.salehelper.AppHost.fetch;
import static com.torletia.salehelper.AppHost.freshAccount;
import static com.torletia.salehelper.AppHost.post;
import static com.torletia.salehelper.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.torletia.salehelper.activity.AppDetailActivity;
import com.torletia.salehelper.activity.FavActivity;
import com.torletia.salehelper.activity.MyRecommendAddvalueActivity;
import com.torletia.salehelper.activity.ProductDetailActivity;
import com.torletia.salehelper.activity.SmartRecommendActivity;
import com.torletia.salehelper.activity.TagUsersActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs: customer lookup, recommending (SMS, code, zero-send), contacts, product and app
 * detail, favourites and the dashboards tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobsTest {
    /**
     * Built fresh for every test in setUp. It launches screens and settles them, and settle
     * returns the screen that ends up in front.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // The result is discarded. The call is made for its effect before each test's host is
        // built.
        AppHost.server();
        host = new AppHost();
    }

    // ---------------------------------------------------------------- helpers

    static Dialog latestDialog() {
        // Returns the last dialog shown anywhere in the process. Tests compare it with assertSame
        // to prove that an action opened no new dialog.
        return ShadowDialog.getLatestDialog();
    }

    static ListView list(Activity a, int id) {
        // Screens wrap their lists in MyCustomListView. The inner ListView holds the adapter and
        // takes the item clicks.
        return ((MyCustomListView) a.findViewById(id)).getListView();
    }

    /** Index of the row whose view shows the text, or -1. */
    static int rowWith(ListView lv, String text) {
        // Each row is built fresh from the adapter with a null convertView, so rows that would be
        // off screen are checked too. The scan runs over the adapter's full count, footers
        // included, and returns the first match.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // texts yields a list of strings, so contains needs the whole text of one view to
            // equal the given text. A partial match does not count.
            if (row != null && texts(row).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row that shows the text. */
    static void tapRow(ListView lv, String text) {
        int i = rowWith(lv, text);
        // Fails with the missing text in the message instead of clicking position -1.
        assertTrue(text + " not listed", i >= 0);
        // The click uses a row built just for this call, with the position also passed as the id,
        // not the adapter's item id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    /** Taps the 推荐 button of the product row that shows the name. */
    static void tapRecommend(ListView lv, String name) {
        int i = rowWith(lv, name);
        assertTrue(name + " not listed", i >= 0);
        // The button is taken from a row built just for this call, so the click depends on getView
        // having attached its listener when it builds the row.
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.text_recommend).performClick();
    }

    /** Opens a screen with its "data" extra (a customer's phone, a product or an app code) and settles. */
    static <T extends Activity> T open(AppHost host, Class<T> cls, String data) {
        // The screen reads the customer's phone, product code or app code from the "data" extra of
        // an explicit intent.
        T a = host.launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("data", data));
        // Settling before returning means callers see the screen after its first loads have
        // finished.
        host.settle();
        return a;
    }

    static JSONObject firstRecord(String phone) throws Exception {
        // Lists the signed-in session's recommendation records for the phone, with the type and
        // status filters left empty. It must run after signIn because it reads the session key at
        // call time.
        JSONObject r = post("appRecommend!queryListByUser", "sessionkey", AppConstants.sessionKey,
                "phone", phone, "type", "", "status", "");
        // Returns null when the phone has no records; otherwise item 0 in the server's order.
        // Tests with a fresh account have at most the one record they just made.
        return r.getJSONArray("item").length() == 0 ? null : r.getJSONArray("item").getJSONObject(0);
    }

    // ---------------------------------------------------------------- jobs

    /** Home search → customer 360 with its product, app and profile pages. */
    @Test
    public void customerLookupFromHome() {
        // The demo account comes with customers who already have opened products and
        // recommendations, which the list checks below rely on.
        Activity main = host.signIn("demo_agent", "123456");
        ((EditText) main.findViewById(R.id.partner_home_input)).setText(" 13800138005 ");
        // The input carries spaces on both sides, and the keyword assertion below shows the search
        // trims them before opening the customer screen.
        main.findViewById(R.id.partner_home_partner_query).performClick();
        Activity smart = host.settle();
        // The screen is passed as the message so a failure names the screen that actually came up.
        assertTrue(String.valueOf(smart), smart instanceof SmartRecommendActivity);
        assertEquals("13800138005", ((EditText) smart.findViewById(R.id.smart_keyword_input)).getText().toString());
        // page 0: products not yet opened for the customer (B001 and B003 are opened, B002 is not)
        ListView products = list(smart, R.id.product_list_view);
        assertTrue(rowWith(products, "流量包20元300M") >= 0);
        assertEquals(-1, rowWith(products, "来电显示"));
        // page 1: apps not yet recommended to the customer by this agent (A002 was)
        smart.findViewById(R.id.smart_tab_left).performClick();
        host.settle();
        ViewGroup pager = (ViewGroup) smart.findViewById(R.id.smart_content_pager);
        assertEquals(1, ((ViewPager) pager).getCurrentItem());
        // The pager keeps several pages' lists in its view tree. listWith skips lists that are not
        // shown and returns the one that has a row with this app.
        ListView apps = listWith(pager, "悦读");
        assertNotNull(apps);
        assertEquals(-1, rowWith(apps, "随心付"));
        // page 2: the customer's profile
        smart.findViewById(R.id.smart_tab_right).performClick();
        host.settle();
        List<String> t = texts(smart);
        // Each expected profile line must equal the whole text of one view, because texts gives
        // exact strings.
        assertTrue(t.toString(), t.contains("13800138005用户的详细信息"));
        assertTrue(t.toString(), t.contains("广东广州"));
        assertTrue(t.toString(), t.contains("已用400M/一共1024M"));
        assertTrue(t.toString(), t.contains("已用100分钟/一共500分钟"));
    }

    /** SMS recommendation from the customer's product list; stored and listed. */
    @Test
    public void recommendBySms() throws Exception {
        // A fresh account keeps earlier records for this phone out of what firstRecord returns.
        host.signIn(freshAccount()[0], "abc123");
        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, "13312340002");
        ListView products = list(smart, R.id.product_list_view);
        tapRecommend(products, "来电显示");
        Dialog choose = latestDialog();
        ((RadioButton) choose.findViewById(R.id.dialog_radio_paid)).setChecked(true);
        // dialog_radio_paid is the SMS mode. With it ticked, the recommend button replaces the
        // chooser with the SMS dialog, picked up as the latest dialog.
        choose.findViewById(R.id.dialog_button_recommend).performClick();
        Dialog sms = latestDialog();
        assertTrue(texts(sms).contains("发送推荐短信"));
        // Confirming sends the SMS; the same dialog stays open and shows the sent message after
        // settling.
        sms.findViewById(R.id.confirmSelection).performClick();
        host.settle();
        assertTrue(texts(sms).contains("推荐短信已发送"));
        JSONObject rec = firstRecord("13312340002");
        assertNotNull(rec);
        assertEquals("B003", rec.getString("productId"));
        // The record stores the mode as a string, with 3 for SMS, matching the mode numbers in
        // RecommendRulesTest.
        assertEquals("3", rec.getString("recommenType"));
        // listed among the agent's recommendations
        Activity mine = host.launch(MyRecommendAddvalueActivity.class, new Intent());
        host.settle();
        assertTrue(texts(mine).contains("13312340002"));
    }

    /** verification-code recommendation; the customer's code opens it and pays commission. */
    @Test
    public void recommendByCode() throws Exception {
        // A fresh account keeps both firstRecord and the commission total limited to this one
        // recommendation, so the commission must be exactly 3.00.
        host.signIn(freshAccount()[0], "abc123");
        String phone = "13312340003";
        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, phone);
        tapRecommend(list(smart, R.id.product_list_view), "流量包20元300M");
        Dialog choose = latestDialog();
        ((RadioButton) choose.findViewById(R.id.dialog_radio_points)).setChecked(true);
        // dialog_radio_points is the verification-code mode. The recommend button opens the code
        // dialog.
        choose.findViewById(R.id.dialog_button_recommend).performClick();
        Dialog code = latestDialog();
        // next_tv asks the server to send the code. The record already exists with status
        // processing before any code is entered, and the dialog switches to its input page.
        code.findViewById(R.id.next_tv).performClick();
        host.settle();
        assertNotNull(code.findViewById(R.id.code_et));
        assertEquals("处理中", firstRecord(phone).getString("status"));
        ((EditText) code.findViewById(R.id.code_et)).setText(AppHost.server().codeFor(phone));
        // title_tv submits the typed code. The code comes from server().codeFor, so the test types
        // exactly what the server issued for this phone.
        code.findViewById(R.id.title_tv).performClick();
        host.settle();
        assertTrue(texts(code).contains("验证成功"));
        // After a successful check, num_result_tv closes the dialog, and the record moves to
        // opened.
        code.findViewById(R.id.num_result_tv).performClick();
        host.settle();
        assertFalse(code.isShowing());
        assertEquals("开通成功", firstRecord(phone).getString("status"));
        // The commission query runs for the session only, not per phone, which is why the account
        // must be fresh.
        JSONObject comm = post("appRecommend!recomCommission", "sessionkey", AppConstants.sessionKey);
        assertEquals("3.00", comm.getString("addedValueComm"));
    }

    /** zero-send recommendation from the product detail of a product that allows only that. */
    @Test
    public void zeroSendRecommendation() throws Exception {
        host.signIn(freshAccount()[0], "abc123");
        String phone = "13312340004";
        // B005 allows only zero-send, so the detail screen shows a single shareButton carrying
        // that mode's label.
        ProductDetailActivity detail = open(host, ProductDetailActivity.class, "B005");
        assertEquals("零下发", ((android.widget.TextView) detail.findViewById(R.id.shareButton)).getText().toString());
        ((EditText) detail.findViewById(R.id.phoneInput)).setText(phone);
        // shareButton takes the phone from phoneInput and opens the zero-send dialog directly,
        // with no chooser step.
        detail.findViewById(R.id.shareButton).performClick();
        Dialog zero = latestDialog();
        zero.findViewById(R.id.rb_2).performClick();
        // rb_2 picks an option in the zero-send dialog, and tv_ok submits it. The submitted text
        // then appears in the same dialog.
        zero.findViewById(R.id.tv_ok).performClick();
        host.settle();
        assertTrue(texts(zero).contains("业务已提交开通"));
        JSONObject rec = firstRecord(phone);
        assertEquals("B005", rec.getString("productId"));
        // Zero-send records carry type 0.
        assertEquals("0", rec.getString("recommenType"));
        // tv_colse is the close control of this dialog.
        zero.findViewById(R.id.tv_colse).performClick();
        assertFalse(zero.isShowing());
    }

    /** A stand-in of the system contacts provider: one contact per id, with its phone rows. */
    public static class FakeContacts extends ContentProvider {
        /**
         * Each row is {contact id, phone number}, and one id may have many rows. The list is
         * static and shared by every instance and test, so tests clear it before adding rows.
         */
        static final List<String[]> PHONES = new ArrayList<String[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone queries return only the rows whose selection string equals "contact_id=" plus
            // the id exactly. For example, selection "contact_id=7" with the three rows of
            // phoneFromContacts returns all three. A selection in any other form matches nothing.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor c = new MatrixCursor(new String[] { "contact_id", "data1" });
                for (String[] p : PHONES) {
                    if (("contact_id=" + p[0]).equals(selection)) {
                        c.addRow(new Object[] { p[0], p[1] });
                    }
                }
                return c;
            }
            // Any other query is treated as a contact lookup by the last path segment. It always
            // returns exactly one row, even for an id with no phones, and has_phone_number is 1
            // only when PHONES has a row for that id.
            String id = uri.getLastPathSegment();
            int n = 0;
            for (String[] p : PHONES) {
                n += p[0].equals(id) ? 1 : 0;
            }
            MatrixCursor c = new MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
            c.addRow(new Object[] { id, "客户" + id, n > 0 ? 1 : 0 });
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Only queries are served; the type is null and writes change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Delivers the contact the user picks in the system contacts app to the screen that asked. */
    static void pickContact(Activity screen, String contactId) {
        // receiveResult routes the result to the request the screen started with a matching
        // intent. The screen must already have launched its pick, which is why the tests click the
        // contact button first.
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The returned data is the contacts URI plus the id, and FakeContacts reads the id back
        // from the last path segment.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)));
    }

    /** the customer's number from the contacts (two numbers: the user picks one). */
    @Test
    public void phoneFromContacts() throws Exception {
        // Registering under the contacts authority makes the app's resolver queries for contacts
        // reach FakeContacts.
        Robolectric.buildContentProvider(FakeContacts.class).create(ContactsContract.AUTHORITY);
        FakeContacts.PHONES.clear();
        // Contact 7 has one landline and two mobiles in different formats. The landline is
        // dropped, and the two valid numbers make the app show a chooser.
        FakeContacts.PHONES.add(new String[] { "7", "020-8888 1234" });
        FakeContacts.PHONES.add(new String[] { "7", "138 0013 8003" });
        FakeContacts.PHONES.add(new String[] { "7", "138-0013-8007" });
        host.signIn("demo_agent", "123456");
        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, "13800138001");
        // smart_scan_button starts the contact pick that pickContact then answers.
        smart.findViewById(R.id.smart_scan_button).performClick();
        host.settle();
        pickContact(smart, "7");
        Dialog chooser = latestDialog();
        assertTrue(texts(chooser).contains("138 0013 8003"));
        assertFalse(texts(chooser).contains("020-8888 1234"));
        ((View) byText(chooser.getWindow().getDecorView(), "138-0013-8007").getParent()).performClick();
        // Choosing a number closes the chooser and fills the keyword with digits only, so
        // "138-0013-8007" becomes "13800138007".
        assertFalse(chooser.isShowing());
        assertEquals("13800138007", ((EditText) smart.findViewById(R.id.smart_keyword_input)).getText().toString());
        smart.findViewById(R.id.smart_search_button).performClick();
        host.settle();
        smart.findViewById(R.id.smart_tab_right).performClick();
        host.settle();
        assertTrue(texts(smart).toString(), texts(smart).contains("13800138007用户的详细信息"));
    }

    static String myStore() throws Exception {
        // Returns up to 50 favourites from start 1 as JSON text. Callers use a substring check, so
        // a code matches anywhere in that text.
        return post("appProduct!myStore", "sessionkey", AppConstants.sessionKey, "start", "1",
                "limit", "50").getJSONArray("myStore").toString();
    }

    /** product detail: information, related products, favourite and unfavourite, recommend. */
    @Test
    public void productDetail() throws Exception {
        // A fresh account has no favourites, so the first tap below adds B001 and the second
        // removes it.
        host.signIn(freshAccount()[0], "abc123");
        ProductDetailActivity detail = open(host, ProductDetailActivity.class, "B001");
        List<String> t = texts(detail);
        assertTrue(t.toString(), t.contains("流量包10元100M"));
        assertTrue(t.toString(), t.contains("￥10"));
        assertTrue(t.toString(), t.contains("每月10元，含国内流量100M，订购后可选择立即生效或次月生效。"));
        LinearLayout related = (LinearLayout) detail.findViewById(R.id.tabContainer);
        assertEquals(2, related.getChildCount());
        // favourite, then unfavourite; FavActivity gets the change as the result
        detail.findViewById(R.id.sendCodeLayout).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("收藏成功"));
        assertTrue(myStore().contains("B001"));
        // The result intent carries action 1 after adding and -1 after removing. The later value
        // replaces the earlier one.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("action", 0));
        detail.findViewById(R.id.sendCodeLayout).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("取消收藏成功"));
        assertFalse(myStore().contains("B001"));
        assertEquals(-1, shadowOf(detail).getResultIntent().getIntExtra("action", 0));
        // recommend it by SMS, with the second effective mode
        String phone = "13312340006";
        ((EditText) detail.findViewById(R.id.phoneInput)).setText(phone);
        // smsRecommendButtonTwo opens the SMS dialog, and secondOption picks the second effective
        // mode before confirming.
        detail.findViewById(R.id.smsRecommendButtonTwo).performClick();
        Dialog sms = latestDialog();
        sms.findViewById(R.id.secondOption).performClick();
        sms.findViewById(R.id.confirmSelection).performClick();
        host.settle();
        assertTrue(texts(sms).contains("推荐短信已发送"));
        assertEquals("B001", firstRecord(phone).getString("productId"));
        // a related product replaces the shown one
        related.getChildAt(0).performClick();
        host.settle();
        assertTrue(texts(detail).toString(), texts(detail).contains("流量包20元300M"));
    }

    /** app detail: information, screenshots in the gallery, related apps, favourite, SMS. */
    @Test
    public void appDetail() throws Exception {
        host.signIn(freshAccount()[0], "abc123");
        AppDetailActivity detail = open(host, AppDetailActivity.class, "A002");
        List<String> t = texts(detail);
        assertTrue(t.toString(), t.contains("随心付"));
        assertTrue(t.toString(), t.contains("18.2M"));
        assertTrue(t.toString(), t.contains("手机支付，缴话费、买流量更方便。"));
        // screenshots: the second one opens the full-screen gallery at 2/2
        LinearLayout shots = (LinearLayout) detail.findViewById(R.id.tags_flow);
        assertEquals(2, shots.getChildCount());
        // Screenshot 2 of 2 opens the gallery showing the 1-based position "2/2".
        shots.getChildAt(1).performClick();
        Dialog gallery = latestDialog();
        assertTrue(texts(gallery).contains("2/2"));
        gallery.findViewById(R.id.imagegallery_btn_close).performClick();
        assertFalse(gallery.isShowing());
        // favourite and unfavourite
        detail.findViewById(R.id.favorite_layout).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("收藏成功"));
        assertTrue(myStore().contains("A002"));
        detail.findViewById(R.id.favorite_layout).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("取消收藏成功"));
        assertFalse(myStore().contains("A002"));
        // recommend the app by SMS
        String phone = "13312340007";
        ((EditText) detail.findViewById(R.id.tjInput)).setText(phone);
        // For an app, commentButton sends the SMS straight from the tjInput number with no mode
        // dialog, and the result appears as dialog text.
        detail.findViewById(R.id.commentButton).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("已经向对方发送了推荐短信了，静候消息吧！"));
        assertEquals("A002", firstRecord(phone).getString("productId"));
        // a related app replaces the shown one
        LinearLayout related = (LinearLayout) detail.findViewById(R.id.screenshot_container);
        // Each related app view is tagged with its app code, so the first one here is A001.
        assertEquals("A001", related.getChildAt(0).getTag());
        related.getChildAt(0).performClick();
        host.settle();
        assertTrue(texts(detail).toString(), texts(detail).contains("爱视频"));
        assertFalse(texts(detail).contains("随心付"));
    }

    /** my favourites; a favourite dropped in the detail screen is gone on return. */
    @Test
    public void myFavourites() throws Exception {
        Activity main = host.signIn(freshAccount()[0], "abc123");
        String key = AppConstants.sessionKey;
        // isStore "0" stores the favourite through the server, as the list checks below show, so
        // the list already has both items when it opens.
        post("appProduct!prodStore", "sessionkey", key, "productCode", "B004", "isStore", "0");
        post("appProduct!prodStore", "sessionkey", key, "productCode", "A003", "isStore", "0");
        // The fourth tab holds the entry to my favourites.
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mc_user_myfavorites).performClick();
        Activity fav = host.settle();
        assertTrue(String.valueOf(fav), fav instanceof FavActivity);
        ListView lv = list(fav, R.id.custom_listview);
        assertTrue(rowWith(lv, "乐游戏") >= 0);
        assertTrue(rowWith(lv, "炫彩铃声") >= 0);
        // open the product, drop it from the favourites and come back
        tapRow(lv, "炫彩铃声");
        Activity detail = host.settle();
        assertTrue(String.valueOf(detail), detail instanceof ProductDetailActivity);
        detail.findViewById(R.id.sendCodeLayout).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("取消收藏成功"));
        // Going back ends the detail screen. The favourites screen, still the same instance, drops
        // the removed item without being opened again.
        detail.onBackPressed();
        assertTrue(host.settle() == fav);
        assertEquals(-1, rowWith(lv, "炫彩铃声"));
        assertTrue(rowWith(lv, "乐游戏") >= 0);
        // the app opens its own detail screen
        tapRow(lv, "乐游戏");
        assertTrue(host.settle() instanceof AppDetailActivity);
    }

    /** the dashboards tab: owner chart, three excess-flow lists, tag chart and its customers. */
    @Test
    public void dashboardsTab() throws Exception {
        Activity main = host.signIn("demo_agent", "123456");
        String key = AppConstants.sessionKey;
        // The third tab loads the owner chart into the WebView, with the session key appended to
        // the URL.
        main.findViewById(R.id.tab_three_layout).performClick();
        host.settle();
        WebView owner = (WebView) main.findViewById(R.id.tag_web);
        String ownerUrl = shadowOf(owner).getLastLoadedUrl();
        assertEquals("http://203.0.113.10/MMS/app/appHighcharts!agentOwnerserMain.do?sessionkey=" + key, ownerUrl);
        // The page is fetched from the local test server by replacing the configured host with the
        // local host and port, so its content can be checked without the WebView rendering it.
        assertTrue(fetch(ownerUrl.replace("203.0.113.10", "127.0.0.1:" + AppHost.server().getPort()), null).contains("推荐量"));
        // excess-flow lists: flow warning, flow over quota, voice over quota
        main.findViewById(R.id.tv_out_title).performClick();
        host.settle();
        ViewGroup pages = (ViewGroup) main.findViewById(R.id.home_pager);
        assertNotNull(listWith(pages, "已用84%"));
        main.findViewById(R.id.home_tab_2).performClick();
        host.settle();
        assertTrue(rowWith(listWith(pages, "超出52M"), "已超套") >= 0);
        main.findViewById(R.id.home_tab_3).performClick();
        host.settle();
        ListView voice = listWith(pages, "超出1.2G");
        assertNotNull(voice);
        // a row opens that customer
        tapRow(voice, "13800138012");
        Activity smart = host.settle();
        assertTrue(String.valueOf(smart), smart instanceof SmartRecommendActivity);
        assertEquals("13800138012", ((android.widget.TextView) smart.findViewById(R.id.result_title)).getText().toString());
        assertEquals(View.GONE, smart.findViewById(R.id.search_input_layout).getVisibility());
        smart.onBackPressed();
        assertTrue(host.settle() == main);
        // the tag chart; a tag link lists that tag's customers
        main.findViewById(R.id.tv_round_title).performClick();
        host.settle();
        WebView tags = (WebView) main.findViewById(R.id.tag_web);
        String tagUrl = shadowOf(tags).getLastLoadedUrl();
        assertEquals("http://203.0.113.10/MMS/app/appHighcharts!tagMain.do?sessionkey=" + key, tagUrl);
        String page = fetch(tagUrl.replace("203.0.113.10", "127.0.0.1:" + AppHost.server().getPort()), null);
        // Takes the first href that contains tagId=3. Group 1 is the raw attribute, so &amp; is
        // turned back into & before the URL is used.
        Matcher link = Pattern.compile("href=\"([^\"]*tagId=3[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        // Calls the WebView client's onPageStarted the way the WebView would during navigation.
        // The client responds by opening the tag's customer list.
        shadowOf(tags).getWebViewClient().onPageStarted(tags, link.group(1).replace("&amp;", "&"), null);
        Activity tagUsers = host.settle();
        assertTrue(String.valueOf(tagUsers), tagUsers instanceof TagUsersActivity);
        ListView users = list(tagUsers, R.id.list);
        // The adapter count includes footer rows, so the footers are subtracted to count exactly
        // two customers.
        assertEquals(2, users.getAdapter().getCount() - users.getFooterViewsCount());
        assertTrue(rowWith(users, "13800138002") >= 0);
        tapRow(users, "13800138007");
        smart = host.settle();
        assertTrue(String.valueOf(smart), smart instanceof SmartRecommendActivity);
        assertEquals("13800138007", ((android.widget.TextView) smart.findViewById(R.id.result_title)).getText().toString());
    }

    /** The list under root that has a row showing the text, or null. */
    static ListView listWith(View root, String text) {
        // Searches depth first and returns the first list that is shown and has a matching row. A
        // ListView is also a ViewGroup, so a list without a match still has its child views
        // searched.
        if (root instanceof ListView && root.isShown() && rowWith((ListView) root, text) >= 0) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView lv = listWith(((ViewGroup) root).getChildAt(i), text);
                if (lv != null) {
                    return lv;
                }
            }
        }
        return null;
    }
}
