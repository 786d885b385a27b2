/*
 * Robolectric tests that drive the profile screens, the feedback screen, the message store, the
 * push receiver and the paged lists, using a test server reached through the AppHost and
 * ProfileJobsTest helpers. Most tests sign in through MmsApi first, launch a screen with the host,
 * type into its fields, click, let the host settle, and then check toasts, field errors, dialog
 * texts or the rows the server kept. Shared state runs through statics: AppConstants.currentUser
 * set by login, AppConstants.tabIndex, and the NotificationStore database. The server is also
 * queried directly with post to prove that a refused edit changed nothing.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.dialogTexts;
import static com.torletia.salehelper.AppHost.freshAccount;
import static com.torletia.salehelper.AppHost.post;
import static com.torletia.salehelper.AppHost.texts;
import static com.torletia.salehelper.ProfileJobsTest.app;
import static com.torletia.salehelper.ProfileJobsTest.getuiBroadcast;
import static com.torletia.salehelper.ProfileJobsTest.serverLogin;
import static com.torletia.salehelper.ProfileJobsTest.serverRows;
import static com.torletia.salehelper.ProfileJobsTest.untilToast;
import static com.torletia.salehelper.ProfileJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.torletia.salehelper.activity.AboutActivity;
import com.torletia.salehelper.activity.AdviceActivity;
import com.torletia.salehelper.activity.ModifyAddressActivity;
import com.torletia.salehelper.activity.ModifyNameActivity;
import com.torletia.salehelper.activity.ModifyPassWord;
import com.torletia.salehelper.activity.ModifyPhoneActivity;
import com.torletia.salehelper.activity.SystemMessageActivity;
import com.torletia.salehelper.activity.UpdateDescActivity;
import com.torletia.salehelper.activity.UserInfoActivity;
import com.torletia.salehelper.activity.WVGeneralActivity;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.model.MessageEntry;
import com.torletia.salehelper.receiver.PushReceiver;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules and error paths under the profile jobs: the checks of the profile edits and of the
 * feedback, the message store's queries and the push payload, and the paged lists' end and error.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /**
     * A new host for each test, created in setUp; launch and settle go through it.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // The server is touched before the host is built, on every test.
        AppHost.server();
        host = new AppHost();
    }

    /**
     * Signs in with the given credentials and ignores the callback. Success is checked afterwards
     * through AppConstants.currentUser, once the host has settled the asynchronous login.
     */
    private void signIn(String name, String password) {
        MmsApi.getInstance().login(app(), name, password, "1027", new Callback() {
            public void onSuccess(Object result) {
            }

            public void onFailure(String code, String message) {
            }
        });
        host.settle();
        // Fails here, not later in the test, if the login did not take.
        assertEquals(name, AppConstants.currentUser.getLoginName());
    }

    @Test
    public void phoneChangeNeedsThePasswordANewNumberAndItsCode() throws Exception {
        String[] acc = freshAccount();
        signIn(acc[0], acc[1]);
        ModifyPhoneActivity screen = host.launch(ModifyPhoneActivity.class, new Intent());
        EditText password = (EditText) screen.findViewById(R.id.edit_password);
        EditText phone = (EditText) screen.findViewById(R.id.edit_new_phone);
        EditText code = (EditText) screen.findViewById(R.id.edit_code);
        TextView send = (TextView) screen.findViewById(R.id.send_btn);
        // Swaps the first three digits of the account's phone for 136, giving a number of the same
        // length. For example, 13812345678 becomes 13612345678.
        String newPhone = "136" + acc[2].substring(3);

        // A leading space makes the password differ from the stored one, so it must be refused
        // before any code is sent.
        password.setText(" " + acc[1]);
        phone.setText(newPhone);
        send.performClick();
        assertEquals("密码不正确!", ShadowToast.getTextOfLatestToast());
        password.setText(acc[1]);
        phone.setText("1360000");
        send.performClick();
        assertEquals("手机号码长度不对!", ShadowToast.getTextOfLatestToast());
        phone.setText(acc[2]);
        send.performClick();
        assertEquals("新号码和旧号码一致", ShadowToast.getTextOfLatestToast());
        // Settling first lets any request that was sent reach the server, so the null check means
        // no code went out for any of the refused inputs.
        host.settle();
        assertNull(AppHost.server().codeFor(newPhone));

        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        phone.setText(newPhone);
        send.performClick();
        untilToast("验证码发送成功");
        String sent = AppHost.server().codeFor(newPhone);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().startsWith("重新获取("));
        // While the countdown runs no second code is sent.
        send.performClick();
        // The sleep and the idle give any answer to the second click time to arrive before the
        // stored code is compared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, AppHost.server().codeFor(newPhone));

        // Picks a code that cannot match what was sent. If the sent code is 000000, 111111 is
        // typed; otherwise 000000 is typed.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        code.setText(sent);
        // The code is right but the number differs from the one it was sent to, so the change is
        // refused. The server still holds the old number.
        phone.setText("13600000000");
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals("请确认新手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(acc[2], post("appUser!queryBcpUserInfo", "sessionkey", serverLogin(acc)).getString("phoneNum"));

        // Waiting out the full minute lets the countdown finish, after which the button is enabled
        // again and shows its first text.
        waitFor(60000);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    @Test
    public void passwordChangeChecksTheFieldsAndReportsAWrongOldPassword() throws Exception {
        String[] acc = freshAccount();
        signIn(acc[0], acc[1]);
        ModifyPassWord screen = host.launch(ModifyPassWord.class, new Intent());
        EditText old = (EditText) screen.findViewById(R.id.edit_old_password);
        EditText fresh = (EditText) screen.findViewById(R.id.edit_new_pass);
        EditText again = (EditText) screen.findViewById(R.id.edit_confirm_password);
        View submit = screen.findViewById(R.id.submit_btn);

        // The checks run in a fixed order: empty field, then the two new passwords must match,
        // then the format. Digits only and letters only are both rejected by the format rule.
        submit.performClick();
        assertEquals("不能为空", String.valueOf(old.getError()));
        old.setText("wrong123");
        fresh.setText("abc456");
        again.setText("abc457");
        submit.performClick();
        assertEquals("两次密码不一致", String.valueOf(again.getError()));
        fresh.setText("123456");
        again.setText("123456");
        submit.performClick();
        assertEquals("密码由数字和字母6-20位组成", String.valueOf(fresh.getError()));
        fresh.setText("abcdefg");
        again.setText("abcdefg");
        submit.performClick();
        assertEquals("密码由数字和字母6-20位组成", String.valueOf(fresh.getError()));

        // A valid new password with a wrong old one reaches the server. The failure shows both a
        // dialog and a toast.
        fresh.setText("abc456");
        again.setText("abc456");
        submit.performClick();
        host.settle();
        assertTrue(dialogTexts().contains("修改失败！"));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The password is unchanged.
        assertEquals("0", post("appUser!login", "loginName", acc[0], "passWord", acc[1]).getString("resultCode"));
    }

    @Test
    public void addressAndNameRefuseBlankInput() throws Exception {
        String[] acc = freshAccount();
        signIn(acc[0], acc[1]);
        ModifyAddressActivity address = host.launch(ModifyAddressActivity.class, new Intent());
        EditText addressInput = (EditText) address.findViewById(R.id.address_input);
        // Spaces alone count as blank, the same as the empty name field below.
        addressInput.setText("   ");
        address.findViewById(R.id.submit_button).performClick();
        assertEquals("不能为空", String.valueOf(addressInput.getError()));
        ModifyNameActivity name = host.launch(ModifyNameActivity.class, new Intent());
        EditText nameInput = (EditText) name.findViewById(R.id.edit_name);
        name.findViewById(R.id.submit_btn).performClick();
        assertEquals("不能为空", String.valueOf(nameInput.getError()));
        host.settle();
        JSONObject stored = post("appUser!queryBcpUserInfo", "sessionkey", serverLogin(acc));
        // Neither refused edit reached the server, so both fields are still empty.
        assertEquals("", stored.getString("location"));
        assertEquals("", stored.getString("realName"));
    }

    @Test
    public void nameWithAPercentSignIsShownAsTyped() throws Exception {
        String[] acc = freshAccount();
        signIn(acc[0], acc[1]);
        UserInfoActivity info = host.launch(UserInfoActivity.class, new Intent());
        info.findViewById(R.id.name_item).performClick();
        // Clicking the name row opens the name editor, and settle returns the screen now in front.
        ModifyNameActivity name = (ModifyNameActivity) host.settle();
        ((EditText) name.findViewById(R.id.edit_name)).setText("好评100%");
        name.findViewById(R.id.submit_btn).performClick();
        host.settle();
        // After a successful save the editor closes itself with a delay. The wait lets it return
        // to the info screen, which must show the name exactly as typed, percent sign included.
        waitFor(2100);
        assertEquals(info, host.settle());
        assertEquals("好评100%", ((TextView) info.findViewById(R.id.name_text)).getText().toString());
    }

    @Test
    public void feedbackStripsSpecialCharactersMapsTheTabsAndIsRefusedToTheVisitor() throws Exception {
        // The listed symbols are removed and the outer spaces trimmed, but the inner space stays.
        // So " a…_b c " becomes "ab c".
        assertEquals("ab c", AdviceActivity.stripSpecialChars(" a`~@#$%^&*()+=|{}'[]<>/￥（）——【】‘”“’_b c "));

        signIn("nopay_agent", "123456");
        AdviceActivity screen = host.launch(AdviceActivity.class, new Intent());
        EditText input = (EditText) screen.findViewById(R.id.et_advice);
        input.setText("默认类型");
        screen.findViewById(R.id.tv_doSuggest).performClick();
        host.settle();
        // Moving to another tab and then to the broadband tab changes the type that is sent. The
        // default tab sends 0, and the broadband tab sends 3.
        screen.findViewById(R.id.valueAdded_tab).performClick();
        screen.findViewById(R.id.broadband_tab).performClick();
        input.setText("宽带类型");
        screen.findViewById(R.id.tv_doSuggest).performClick();
        host.settle();
        List<Map<String, String>> rows = serverRows("requests");
        // The last two rows on the server are the two requests just sent, in order.
        assertEquals("0", rows.get(rows.size() - 2).get("type"));
        assertEquals("默认类型", rows.get(rows.size() - 2).get("requestion"));
        assertEquals("3", rows.get(rows.size() - 1).get("type"));

        signIn("appvistor_qnw", "appvistor_qnw");
        screen = host.launch(AdviceActivity.class, new Intent());
        input = (EditText) screen.findViewById(R.id.et_advice);
        input.setText("游客意见");
        screen.findViewById(R.id.tv_doSuggest).performClick();
        host.settle();
        // The visitor account is refused before anything is sent. The typed text stays in the
        // field and the server gains no row.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("游客意见", input.getText().toString());
        assertEquals(rows.size(), serverRows("requests").size());
    }

    @Test
    public void messageStoreKeepsOneRowPerPushAndPagesUnreadFirst() {
        Context c = app();
        assertTrue(NotificationStore.insertMessage(c, "a", "u", "t1", "c1", "1"));
        // A second insert with the same push id is refused, so each push keeps one row.
        assertFalse(NotificationStore.insertMessage(c, "a", "u", "again", "again", "2"));
        for (String id : new String[] { "b", "c", "d" }) {
            NotificationStore.insertMessage(c, id, "u", "t-" + id, "c-" + id, "3");
        }
        assertEquals(4, NotificationStore.getUnreadCount(c));

        // Reading marks the row read, also in the entry it returns; an unknown id gives nothing.
        MessageEntry read = NotificationStore.getMessage(c, "c", true);
        assertEquals("1", read.readFlag);
        assertEquals("c-c", read.content);
        assertNull(NotificationStore.getMessage(c, "zz", true));
        assertEquals("0", NotificationStore.getMessage(c, "b", false).readFlag);
        assertEquals(3, NotificationStore.getUnreadCount(c));

        // Unread rows first, newest first; then the read ones.
        assertEquals("[d, b, a, c]", ids(NotificationStore.getMessagePage(c, 1, 5, 0)));
        // Page 2 of size 2 is rows three and four of that same order.
        assertEquals("[a, c]", ids(NotificationStore.getMessagePage(c, 2, 2, 0)));

        // A flagged row is left out, and the next page starts one row earlier per row read.
        NotificationStore.markRead(c, NotificationStore.getMessage(c, "d", false).id);
        NotificationStore.setFlagged(c, NotificationStore.getMessage(c, "d", false).id);
        assertEquals("[b, a, c]", ids(NotificationStore.getMessagePage(c, 1, 5, 0)));
        // After d is read and flagged, the list is b, a, c. Page 2 of size 2 would start at index
        // 2, but the offset of 1 moves the start to index 1, giving a and c.
        assertEquals("[a, c]", ids(NotificationStore.getMessagePage(c, 2, 2, 1)));
        NotificationStore.resetFlags(c);
        // Once the flags are cleared, d comes back, now among the read rows, ahead of the older
        // read row c.
        assertEquals("[b, a, d, c]", ids(NotificationStore.getMessagePage(c, 1, 5, 0)));
    }

    @Test
    public void pushWithoutTheMessageActionOrAKeyIsNotStored() {
        // This payload has no content1 key. The next one has the key but carries action 10002, and
        // neither may be stored or notified.
        new PushReceiver().onReceive(app(), getuiBroadcast("{\"pushId\":\"x1\",\"logoUrl\":\"\",\"title\":\"t\"}"));
        Intent other = getuiBroadcast("{\"pushId\":\"x2\",\"logoUrl\":\"\",\"title\":\"t\",\"content1\":\"c\"}");
        other.putExtra("action", 10002);
        new PushReceiver().onReceive(app(), other);
        host.settle();
        assertEquals(0, NotificationStore.getUnreadCount(app()));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void emptyInboxShowsItsPlaceholder() {
        // No user is signed in and the store is empty. The list is hidden and only the placeholder
        // text shows.
        SystemMessageActivity inbox = host.launch(SystemMessageActivity.class, new Intent());
        host.settle();
        assertTrue(texts(inbox).contains("暂无消息"));
        assertEquals(View.GONE, inbox.findViewById(R.id.myListView).getVisibility());
    }

    @Test
    public void versionListEndsWithNoMoreDataAndRetriesAfterANetworkError() throws Exception {
        signIn("demo_agent", "123456");
        UpdateDescActivity screen;
        // The server is cut off only while the screen loads its first page. The finally block
        // restores it even if launch throws, so later steps and tests reach it again.
        AppHost.serverOutOfReach();
        try {
            screen = host.launch(UpdateDescActivity.class, new Intent());
            host.settle();
        } finally {
            AppHost.serverBack();
        }
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("都神马年代了,还塞网络~"));

        // Clicking the empty layout retries the load, which now succeeds and shows the first
        // entry.
        screen.findViewById(R.id.emptyLayout).performClick();
        host.settle();
        shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("版本1.1.0更新说明"));
        // Asking for more once the list is fully loaded changes the button text to the end message
        // rather than adding rows.
        screen.findViewById(R.id.moreButton).performClick();
        host.settle();
        assertEquals("无更多数据", ((TextView) screen.findViewById(R.id.moreButton)).getText().toString());
    }

    @Test
    public void aboutShowsTheLastUpdateCheck() {
        signIn("demo_agent", "123456");
        // The status text follows the static tabIndex when the screen is launched: 1 shows a newer
        // version in red, and 2 shows that the app is up to date. The value persists after this
        // test.
        AppConstants.tabIndex = 1;
        AboutActivity about = host.launch(AboutActivity.class, new Intent());
        TextView status = (TextView) about.findViewById(R.id.uodate_status);
        assertEquals("(有新版本)", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        AppConstants.tabIndex = 2;
        about = host.launch(AboutActivity.class, new Intent());
        assertEquals("(已经是最新版本)", ((TextView) about.findViewById(R.id.uodate_status)).getText().toString());
    }

    @Test
    public void webPageBackWalksThePageHistoryBeforeLeaving() {
        WVGeneralActivity web = host.launch(WVGeneralActivity.class, new Intent()
                .putExtra("wvtitle", "帮助").putExtra("wvurl", "http://203.0.113.10/MMS/page/a.html"));
        // The WebView is found under the pbProgressBar id.
        WebView webView = (WebView) web.findViewById(R.id.pbProgressBar);
        // The user follows a link inside the page.
        shadowOf(webView).pushEntryToHistory("http://203.0.113.10/MMS/page/a.html");
        shadowOf(webView).pushEntryToHistory("http://203.0.113.10/MMS/page/b.html");
        // With two pages in the history, the first back press calls goBack and keeps the screen
        // open.
        pressBack(web);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The second press adds no goBack call and finishes the screen.
        pressBack(web);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    /**
     * Sends a whole back press as a down event followed by an up event, so the screen sees the
     * press whichever event it handles.
     */
    private static void pressBack(android.app.Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Formats the pushes' ntfId values the way List.toString would, so a page can be compared with
     * one string. An empty page gives "[]".
     */
    private static String ids(List<?> page) {
        StringBuilder b = new StringBuilder("[");
        for (Object o : page) {
            b.append(b.length() > 1 ? ", " : "").append(((MessageEntry) o).ntfId);
        }
        return b.append("]").toString();
    }
}
