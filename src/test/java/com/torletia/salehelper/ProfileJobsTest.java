/*
 * Drives the profile-side screens as a user reaches them: the 我的 tab, profile edits, logout,
 * pushed messages, the inbox, about, feedback, the in-app web page and the Test list screen. Every
 * test builds a fresh AppHost and stores the same alias preference before any screen opens. Server
 * state is prepared and checked by calling post directly (serverLogin gets a session key for an
 * account), and the feedback test reads the server's tables through reflection in serverRows.
 * waitFor moves the paused main looper's clock, untilToast runs only due work while it polls in
 * real time, and settleThroughMessage adds a 2.1 s wait so the app's two-second message dialogs
 * can close.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.dialogTexts;
import static com.torletia.salehelper.AppHost.freshAccount;
import static com.torletia.salehelper.AppHost.freshPhone;
import static com.torletia.salehelper.AppHost.post;
import static com.torletia.salehelper.AppHost.prefs;
import static com.torletia.salehelper.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torletia.salehelper.activity.AboutActivity;
import com.torletia.salehelper.activity.AdviceActivity;
import com.torletia.salehelper.activity.FavActivity;
import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.ModifyAddressActivity;
import com.torletia.salehelper.activity.ModifyNameActivity;
import com.torletia.salehelper.activity.ModifyPassWord;
import com.torletia.salehelper.activity.ModifyPhoneActivity;
import com.torletia.salehelper.activity.QrCodeDownLoadActivity;
import com.torletia.salehelper.activity.RegistActivity;
import com.torletia.salehelper.activity.SoftwareFunctionActivity;
import com.torletia.salehelper.activity.SystemMessageActivity;
import com.torletia.salehelper.activity.SystemMessageDetailActivity;
import com.torletia.salehelper.activity.SystemMessageT;
import com.torletia.salehelper.activity.Test;
import com.torletia.salehelper.activity.UnLoginActivity;
import com.torletia.salehelper.activity.UpDateDetailActivity;
import com.torletia.salehelper.activity.UpdateDescActivity;
import com.torletia.salehelper.activity.UserInfoActivity;
import com.torletia.salehelper.activity.WVGeneralActivity;
import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.receiver.PushReceiver;

import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: the "我的" tab, the profile and its edits, logout, push messages, about,
 * feedback, the in-app web page and the developer list screen, each run from where a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The return value is unused here; serverRows later calls AppHost.server() again and reads
        // its data field.
        AppHost.server();
        host = new AppHost();
        // 广东 is chosen, as on a phone where the app has run before.
        prefs().edit().putString("alias", "1027").commit();
    }

    // ------------------------------------------------------------------ jobs

    @org.junit.Test
    public void userCenterTabShowsTheAgentRefreshesOnEachVisitAndLeadsToItsScreens() throws Exception {
        // freshAccount gives the login name in acc[0] and the password in acc[1], the layout
        // serverLogin and signIn use.
        String[] acc = freshAccount();
        // The name and signature are set on the server under its own session, URL-encoded, before
        // the app signs in, so the tab must show what the server holds.
        post("appUser!updateBcpUserInfo", "sessionkey", serverLogin(acc), "realName", enc("赵六"),
                "signature", enc("今天也要加油"));
        MainActivity main = host.signIn(acc[0], acc[1]);

        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("赵六"));
        assertTrue(shown.toString(), shown.contains("今天也要加油"));

        // Changed elsewhere: the next visit of the tab shows the new name.
        post("appUser!updateBcpUserInfo", "sessionkey", serverLogin(acc), "realName", enc("赵七"));
        // Leaving for tab one and coming back must reload the profile, which now shows the name
        // changed on the server.
        main.findViewById(R.id.tab_one_layout).performClick();
        host.settle();
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        shown = texts(main);
        assertTrue(shown.toString(), shown.contains("赵七"));

        // rows and screens are paired by index: each row must open its screen, and finishing that
        // screen must bring Main back.
        int[] rows = { R.id.mg_rl_userinfo, R.id.mc_user_myfavorites, R.id.rl_sys, R.id.mc_user_about, R.id.rl_advice };
        Class<?>[] screens = { UserInfoActivity.class, FavActivity.class, SystemMessageActivity.class,
                AboutActivity.class, AdviceActivity.class };
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Activity front = host.settle();
            assertEquals(screens[i], front.getClass());
            front.finish();
            assertEquals(main, host.settle());
        }
    }

    @org.junit.Test
    public void profileShowsTheAgentAndLogoutReturnsToTheVisitor() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mg_rl_userinfo).performClick();
        UserInfoActivity info = (UserInfoActivity) host.settle();
        List<String> shown = texts(info);
        // The fixed profile of demo_agent on the server, including job number and branch shown
        // with their labels.
        assertTrue(shown.toString(), shown.contains("张伟"));
        assertTrue(shown.toString(), shown.contains("13900000001"));
        assertTrue(shown.toString(), shown.contains("工号：100"));
        assertTrue(shown.toString(), shown.contains("所属：天河营业厅"));

        // Logging out returns to Main and signs the visitor account in, with login name
        // appvistor_qnw.
        info.findViewById(R.id.logout).performClick();
        assertEquals(main, host.settle());
        assertTrue("the visitor is signed in", AppConstants.isVisitor);
        assertEquals("appvistor_qnw", AppConstants.currentUser.getLoginName());

        // The visitor's header leads to log in or register.
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.mg_user_name)).getText().toString());
        // As the visitor, the header opens UnLoginActivity; the login screen reached from there
        // shows a back button that returns to it.
        main.findViewById(R.id.mg_rl_userinfo).performClick();
        UnLoginActivity unlogin = (UnLoginActivity) host.settle();
        unlogin.findViewById(R.id.login).performClick();
        Activity loginScreen = host.settle();
        assertEquals(LoginActivity.class, loginScreen.getClass());
        assertEquals(View.VISIBLE, loginScreen.findViewById(R.id.back).getVisibility());
        loginScreen.findViewById(R.id.back).performClick();
        assertEquals(unlogin, host.settle());
        unlogin.findViewById(R.id.register).performClick();
        assertEquals(RegistActivity.class, host.settle().getClass());
    }

    @org.junit.Test
    public void profileEditsOfAddressNameAndPhoneAreSavedAndShown() throws Exception {
        String[] acc = freshAccount();
        // The current address is set on the server so the edit screen has text to start from.
        post("appUser!updateBcpUserInfo", "sessionkey", serverLogin(acc), "location", enc("广州市天河区体育西路"));
        MainActivity main = host.signIn(acc[0], acc[1]);
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mg_rl_userinfo).performClick();
        UserInfoActivity info = (UserInfoActivity) host.settle();

        // Address.
        info.findViewById(R.id.address_item).performClick();
        ModifyAddressActivity address = (ModifyAddressActivity) host.settle();
        EditText addressInput = (EditText) address.findViewById(R.id.address_input);
        assertEquals("广州市天河区体育西路", addressInput.getText().toString());
        // Spaces on both ends: the saved and shown address must come back trimmed.
        addressInput.setText(" 广州市越秀区中山路1号 ");
        address.findViewById(R.id.submit_button).performClick();
        // After submit the app shows a timed message and then returns to the profile screen.
        assertEquals(info, settleThroughMessage());
        info.findViewById(R.id.address_item).performClick();
        address = (ModifyAddressActivity) host.settle();
        assertEquals("广州市越秀区中山路1号", ((EditText) address.findViewById(R.id.address_input)).getText().toString());
        address.finish();
        host.settle();

        // Name.
        info.findViewById(R.id.name_item).performClick();
        ModifyNameActivity name = (ModifyNameActivity) host.settle();
        ((EditText) name.findViewById(R.id.edit_name)).setText("孙七");
        name.findViewById(R.id.submit_btn).performClick();
        assertEquals(info, settleThroughMessage());
        // The profile screen shows the new name at once, without reopening.
        assertEquals("孙七", ((TextView) info.findViewById(R.id.name_text)).getText().toString());

        // Phone: the code goes to the new number, then the number is saved.
        String newPhone = freshPhone();
        info.findViewById(R.id.phone_item).performClick();
        ModifyPhoneActivity phone = (ModifyPhoneActivity) host.settle();
        ((EditText) phone.findViewById(R.id.edit_password)).setText(acc[1]);
        ((EditText) phone.findViewById(R.id.edit_new_phone)).setText(newPhone);
        // The code request goes to the new number, and untilToast waits for its answer without
        // moving the clock that drives the countdown.
        phone.findViewById(R.id.send_btn).performClick();
        // The countdown ticks every second, so wait for the answer alone.
        untilToast("验证码发送成功");
        ((EditText) phone.findViewById(R.id.edit_code)).setText(AppHost.server().codeFor(newPhone));
        phone.findViewById(R.id.submit_btn).performClick();
        assertEquals(info, settleThroughMessage());
        assertEquals(newPhone, ((TextView) info.findViewById(R.id.phone_text)).getText().toString());
        info.finish();
        assertEquals(main, host.settle());
        // Main's header shows the new name after returning, so the name edit reaches the tab as
        // well.
        assertEquals("孙七", ((TextView) main.findViewById(R.id.mg_user_name)).getText().toString());

        // What the server stored.
        JSONObject stored = post("appUser!queryBcpUserInfo", "sessionkey", serverLogin(acc));
        // The server returns location and realName URL-encoded, so they are decoded before
        // comparing; phoneNum comes back plain.
        assertEquals("广州市越秀区中山路1号", java.net.URLDecoder.decode(stored.getString("location"), "UTF-8"));
        assertEquals("孙七", java.net.URLDecoder.decode(stored.getString("realName"), "UTF-8"));
        assertEquals(newPhone, stored.getString("phoneNum"));
    }

    @org.junit.Test
    public void passwordChangeAsksToLogInAgainWithTheNewPassword() throws Exception {
        String[] acc = freshAccount();
        MainActivity main = host.signIn(acc[0], acc[1]);
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mg_rl_userinfo).performClick();
        UserInfoActivity info = (UserInfoActivity) host.settle();
        info.findViewById(R.id.password_item).performClick();
        ModifyPassWord modify = (ModifyPassWord) host.settle();
        ((EditText) modify.findViewById(R.id.edit_old_password)).setText(acc[1]);
        ((EditText) modify.findViewById(R.id.edit_new_pass)).setText("new789xyz");
        ((EditText) modify.findViewById(R.id.edit_confirm_password)).setText("new789xyz");
        // A matching old password and twice-typed new password make the server accept the change.
        modify.findViewById(R.id.submit_btn).performClick();
        host.settle();
        assertTrue(dialogTexts().contains("修改成功，请重新登录！"));
        // The timed success dialog closes and leaves the app on the login screen.
        LoginActivity loginScreen = (LoginActivity) settleThroughMessage();

        // The old password no longer signs in; the new one does.
        typeLogin(loginScreen, acc[0], acc[1]);
        // The old password keeps the login screen in front and shows the 用户名或密码错误 dialog.
        assertEquals(loginScreen, host.settle());
        assertTrue(dialogTexts().contains("用户名或密码错误"));
        typeLogin(loginScreen, acc[0], "new789xyz");
        assertEquals(MainActivity.class, host.settle().getClass());
        assertEquals(acc[0], AppConstants.currentUser.getLoginName());
    }

    @org.junit.Test
    public void pushedMessageIsStoredNotifiedAndOpened() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        View banner = main.findViewById(R.id.banner);
        // With no unread message the banner marker on Main is hidden.
        assertEquals(View.GONE, banner.getVisibility());

        // The receiver must store the message, count it unread, show the marker and post one
        // notification with the title as ticker.
        new PushReceiver().onReceive(app(), getuiBroadcast("{\"pushId\":\"p-100\",\"logoUrl\":\"upload/msg/1.png\","
                + "\"title\":\"五月活动\",\"content1\":\"流量包限时五折\"}"));
        host.settle();
        assertEquals(1, NotificationStore.getUnreadCount(app()));
        assertEquals(View.VISIBLE, banner.getVisibility());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("五月活动", posted.get(0).tickerText.toString());

        // The user taps the notification while the app runs: the message opens directly.
        PendingIntent tap = posted.get(0).contentIntent;
        // The notification's saved intent is launched as a tap would deliver it; SystemMessageT
        // passes it on to the detail screen.
        host.launch(SystemMessageT.class, shadowOf(tap).getSavedIntent());
        Activity front = host.settle();
        assertEquals(SystemMessageDetailActivity.class, front.getClass());
        assertTrue(texts(front).contains("流量包限时五折"));
        assertEquals(View.GONE, banner.getVisibility());
        // Opening the message marks it read, which also hides Main's marker.
        assertEquals(0, NotificationStore.getUnreadCount(app()));

        // The same push again is neither stored twice nor notified again.
        new PushReceiver().onReceive(app(), getuiBroadcast("{\"pushId\":\"p-100\",\"logoUrl\":\"\","
                + "\"title\":\"五月活动\",\"content1\":\"流量包限时五折\"}"));
        host.settle();
        // Still a single notification in the manager after the repeat.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @org.junit.Test
    public void notificationOpenedWhenTheAppIsNotRunningGoesThroughSplash() throws Exception {
        // The message is put straight into the store, as an earlier push would have left it.
        NotificationStore.insertMessage(app(), "p-200", "upload/msg/2.png", "维护通知", "今晚系统维护", "1");
        // The app has run before (it stored the message), so it skips the intro.
        prefs().edit().putString("currversion", Utils.getVersionName(app())).commit();
        // The tap intent carries only the message id in ntfId; the detail text comes from the
        // store.
        Intent tap = new Intent(app(), SystemMessageT.class).putExtra("ntfId", "p-200");
        host.launch(SystemMessageT.class, tap);
        // Splash holds its screen for 1.5 s (a timer thread), so wait for a longer quiet.
        Activity front = host.settle(3000, 30000);
        assertEquals(SystemMessageDetailActivity.class, front.getClass());
        assertTrue(texts(front).contains("今晚系统维护"));
        front.finish();
        // Finishing the detail shows Main, which was started beneath it on the way.
        assertEquals(MainActivity.class, host.settle().getClass());
    }

    @org.junit.Test
    public void inboxListsMessagesMarksThemReadAndMainMarkersFollow() throws Exception {
        // Seven unread messages; the last argument rises with i, and the list below puts 消息7
        // first.
        for (int i = 1; i <= 7; i++) {
            NotificationStore.insertMessage(app(), "m" + i, "upload/msg/" + i + ".png", "消息" + i, "内容" + i, "" + i);
        }
        // Passing true marks m1 read, which leaves six unread.
        NotificationStore.getMessage(app(), "m1", true);
        MainActivity main = host.signIn("demo_agent", "123456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        // On tab four the banner marker hides, and the marker on the inbox row shows instead.
        assertEquals(View.GONE, main.findViewById(R.id.banner).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sys_msg_marker).getVisibility());

        main.findViewById(R.id.rl_sys).performClick();
        SystemMessageActivity inbox = (SystemMessageActivity) host.settle();
        // Entering the inbox clears the row marker on Main.
        assertEquals(View.GONE, main.findViewById(R.id.sys_msg_marker).getVisibility());
        ListView list = (ListView) inbox.findViewById(R.id.myListView);
        // Unread first, newest first: 消息7 … 消息3 on the first page of five.
        assertEquals("消息7", rowTitle(list, 0));
        // The adapter's extra item is the load-more footer, hence the −1.
        assertEquals(5, list.getAdapter().getCount() - 1);

        // Opening the first unread message marks it read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = host.settle();
        assertEquals(SystemMessageDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).contains("内容7"));
        detail.finish();
        host.settle();
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.v_flag_read).getVisibility());
        // Six unread minus 消息7, just opened, leaves five.
        assertEquals(5, NotificationStore.getUnreadCount(app()));

        // The next page brings the rest, each message once.
        inbox.findViewById(R.id.moreButton).performClick();
        host.settle();
        // A TreeSet sorts the titles, so the check ignores their order and would show a duplicate
        // as a missing title.
        java.util.Set<String> titles = new java.util.TreeSet<String>();
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            titles.add(rowTitle(list, i));
        }
        // The second page adds the remaining two: 5 + 2 = 7.
        assertEquals(7, list.getAdapter().getCount() - 1);
        assertEquals("[消息1, 消息2, 消息3, 消息4, 消息5, 消息6, 消息7]", titles.toString());
        inbox.findViewById(R.id.moreButton).performClick();
        host.settle();
        // Another tap with nothing left turns the button text to 无更多数据.
        assertEquals("无更多数据", ((TextView) inbox.findViewById(R.id.moreButton)).getText().toString());
    }

    @org.junit.Test
    public void aboutLeadsToFeaturesQrCodeAndVersionNotes() throws Exception {
        MainActivity main = host.signIn("demo_agent", "123456");
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mc_user_about).performClick();
        AboutActivity about = (AboutActivity) host.settle();
        // The version line starts with its label followed by a space.
        assertTrue(((TextView) about.findViewById(R.id.versionText)).getText().toString().startsWith("版本号： "));

        about.findViewById(R.id.software_button).performClick();
        Activity front = host.settle();
        assertEquals(SoftwareFunctionActivity.class, front.getClass());
        front.finish();
        host.settle();

        about.findViewById(R.id.QR_code_button).performClick();
        front = host.settle();
        assertEquals(QrCodeDownLoadActivity.class, front.getClass());
        View qr = front.findViewById(R.id.qrCodeView);
        // The QR code view is square and has a background image.
        assertEquals(qr.getLayoutParams().width, qr.getLayoutParams().height);
        assertNotNull(qr.getBackground());
        front.finish();
        host.settle();

        about.findViewById(R.id.updatedesc_button).performClick();
        UpdateDescActivity versions = (UpdateDescActivity) host.settle();
        List<String> shown = texts(versions);
        // Notes are listed newest first, so 1.1.0 comes before 0.9.5, and no 1.2.0 note is listed.
        assertTrue(shown.toString(), shown.indexOf("版本1.1.0更新说明") >= 0);
        assertTrue(shown.toString(), shown.indexOf("版本1.1.0更新说明") < shown.indexOf("版本0.9.5更新说明"));
        assertFalse(shown.toString(), shown.contains("版本1.2.0更新说明"));
        ListView list = (ListView) versions.findViewById(R.id.myListView);
        // Tapping the first row opens that version's detail with its full text.
        list.performItemClick(list.getChildAt(0), 0, 0);
        UpDateDetailActivity detail = (UpDateDetailActivity) host.settle();
        shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("1.1.0版本更新说明"));
        assertTrue(shown.toString(), shown.contains("1. 新增智能推荐；2. 新增客户标签统计；3. 修复已知问题。"));
        String date = ((TextView) detail.findViewById(R.id.date)).getText().toString();
        // The date is shown with the 更新时间: label, on the first of a month at 10:00:00.
        assertTrue(date, date.matches("更新时间:\\d{4}-\\d{2}-01 10:00:00"));
    }

    @org.junit.Test
    public void feedbackIsCheckedAndStoredByTheServer() throws Exception {
        MainActivity main = host.signIn("gd_agent2", "123456");
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.rl_advice).performClick();
        AdviceActivity advice = (AdviceActivity) host.settle();
        EditText input = (EditText) advice.findViewById(R.id.et_advice);

        // Submitting with an empty input only shows the 请输入反馈意见 toast.
        advice.findViewById(R.id.tv_doSuggest).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

        // The tab picked here is stored as type 2 in the server's row.
        advice.findViewById(R.id.datatraffic_tab).performClick();
        input.setText("希望增加<流量>套餐的对比#");
        // The input drops <, > and # as they are typed, so the text stored later is already
        // filtered.
        assertEquals("希望增加流量套餐的对比", input.getText().toString());
        // Counted before submitting, so the check below needs exactly one new row.
        int before = serverRows("requests").size();
        advice.findViewById(R.id.tv_doSuggest).performClick();
        host.settle();
        assertTrue(dialogTexts().contains("提交成功"));
        settleThroughMessage();
        // After the success message the input is emptied.
        assertEquals("", input.getText().toString());

        List<Map<String, String>> rows = serverRows("requests");
        assertEquals(before + 1, rows.size());
        Map<String, String> row = rows.get(rows.size() - 1);
        // The server stores the signed-in agent, the type and the filtered text.
        assertEquals("gd_agent2", row.get("agent"));
        assertEquals("2", row.get("type"));
        assertEquals("希望增加流量套餐的对比", row.get("requestion"));
    }

    @org.junit.Test
    public void webPageShowsTitleAndUrlFromTheIntentAndHandsDownloadsToTheSystem() throws Exception {
        String url = "http://203.0.113.10/MMS/page/help.html";
        // The title and address come only from the wvtitle and wvurl extras.
        WVGeneralActivity web = host.launch(WVGeneralActivity.class, new Intent(app(), WVGeneralActivity.class)
                .putExtra("wvtitle", "活动详情").putExtra("wvurl", url));
        host.settle();
        assertTrue(texts(web).contains("活动详情"));
        WebView webView = (WebView) web.findViewById(R.id.pbProgressBar);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // A failed page shows the retry panel; a tap loads it again.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, web.findViewById(R.id.retryLayout).getVisibility());
        web.findViewById(R.id.retryLayout).performClick();
        // A tap on the retry panel loads the page again and shows the progress bar until the next
        // finish.
        assertEquals(View.VISIBLE, web.findViewById(R.id.progressBar).getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // A finish without an error shows the WebView and hides the retry panel.
        assertEquals(View.GONE, web.findViewById(R.id.retryLayout).getVisibility());

        String apk = "http://203.0.113.10/MMS/upload/apk/salehelper-1.1.0.apk";
        // A download from the page must start an ACTION_VIEW intent with the same address for the
        // system to handle.
        shadowOf(webView).getDownloadListener().onDownloadStart(apk, "ua", "", "application/vnd.android.package-archive", 100);
        Intent handed = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals(apk, handed.getDataString());
    }

    @org.junit.Test
    public void developerListLoadsMoreOnEachTap() throws Exception {
        Test screen = host.launch(Test.class, new Intent(app(), Test.class));
        TextView more = (TextView) screen.findViewById(R.id.moreButton);
        // While it loads, the button reads 正在加载 and is disabled, so a second tap cannot start a
        // second load.
        more.performClick();
        assertEquals("正在加载", more.getText().toString());
        assertFalse(more.isEnabled());
        // Moves the looper clock 3.1 s so the delayed load completes.
        waitFor(3100);
        host.settle();
        ListView list = (ListView) screen.findViewById(R.id.myListView);
        // Ten items plus the footer, the first being 条目:0, and the button is enabled again.
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertEquals("条目:0", list.getAdapter().getItem(0));
        assertEquals("加载更多", more.getText().toString());
        assertTrue(more.isEnabled());

        more.performClick();
        waitFor(3100);
        host.settle();
        // A second load adds ten more, making 20.
        assertEquals(20, list.getAdapter().getCount() - 1);
    }

    // ------------------------------------------------------------------ helpers

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app's timers (e.g. the two-second message dialogs) run. */
    static void waitFor(long millis) {
        // Moves the paused main looper's clock by millis and runs every task that falls due along
        // the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs what is due on the main thread, without moving its clock, until the toast shows. */
    static void untilToast(String text) throws InterruptedException {
        // At most 20 s of real time, polling every 20 ms; the final assertion reports which toast
        // showed instead.
        long end = System.currentTimeMillis() + 20000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the answer, lets the two-second message dialog close and returns the screen in front. */
    private Activity settleThroughMessage() {
        // First settle for the request's answer, then 2.1 s so the two-second dialog closes, then
        // settle again for whatever screen that close brings to the front.
        host.settle();
        waitFor(2100);
        return host.settle();
    }

    private static void typeLogin(Activity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.account_edit)).setText(name);
        ((EditText) screen.findViewById(R.id.password_edit)).setText(password);
        // The caller settles afterwards, since the click only sends the request.
        screen.findViewById(R.id.login_button).performClick();
    }

    private static View row(ListView list, int position) {
        // Builds a new row view on each call (convertView null), so checks do not depend on what
        // the ListView has laid out or recycled.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowTitle(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    static Intent getuiBroadcast(String payload) {
        // The bundle holds the fields PushReceiver reads; the payload goes in as UTF-8 bytes of
        // the JSON text.
        Bundle b = new Bundle();
        b.putInt("action", 10001);
        b.putByteArray("payload", payload.getBytes(StandardCharsets.UTF_8));
        b.putString("taskid", "t1");
        b.putString("messageid", "m1");
        return new Intent("com.igexin.sdk.action.test").putExtras(b);
    }

    static String enc(String s) throws Exception {
        // Encodes as UTF-8 for the form values sent with post.
        return URLEncoder.encode(s, "UTF-8");
    }

    static String serverLogin(String[] acc) throws Exception {
        // Signs in on the server directly, apart from the app, with the same provinceId as the
        // alias preference; each call returns a session key for that account.
        return post("appUser!login", "loginName", acc[0], "passWord", acc[1], "provinceId", "1027")
                .getString("sessionKey");
    }

    /** The rows of one table of the server's state. */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> serverRows(String table) throws Exception {
        Object server = AppHost.server();
        // Reads the server's private data field and calls its t method by reflection to get one
        // table's rows.
        Field f = server.getClass().getDeclaredField("data");
        f.setAccessible(true);
        Object data = f.get(server);
        Method t = data.getClass().getDeclaredMethod("t", String.class);
        t.setAccessible(true);
        // The list is copied while data's monitor is held, so the caller gets a snapshot taken
        // while no other code synchronized on data is running.
        synchronized (data) {
            return new java.util.ArrayList<Map<String, String>>((List<Map<String, String>>) t.invoke(data, table));
        }
    }
}
