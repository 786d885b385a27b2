/*
 * Runs the app's start and sign-in paths in Robolectric, each from the screen a user starts it on,
 * against the shared AppHost server. Preferences written by rememberAccount stand in for earlier
 * runs, the amap.location system property stands in for the device position, and offline and
 * online switch both server reach and the connectivity report. Tests launch an activity, act
 * through AppHost's type and click, then settle until the next screen is in front, using
 * settleUntilToast and settleUntilDialog for screens that never settle. Results are read from the
 * static AppConstants fields and the stored preferences. tearDown restores the network and clears
 * the position after every test.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.click;
import static com.torletia.salehelper.AppHost.freshAccount;
import static com.torletia.salehelper.AppHost.freshPhone;
import static com.torletia.salehelper.AppHost.post;
import static com.torletia.salehelper.AppHost.prefs;
import static com.torletia.salehelper.AppHost.text;
import static com.torletia.salehelper.AppHost.texts;
import static com.torletia.salehelper.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletia.salehelper.activity.FindPwdActivity;
import com.torletia.salehelper.activity.FindPwdNextActivity;
import com.torletia.salehelper.activity.LocationActivity;
import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.RegistActivity;
import com.torletia.salehelper.activity.SplashActivity;
import com.torletia.salehelper.activity.WelcomeActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 11: start-up, sign-in, visitor, province, password recovery, registration and the silent
 * re-login, each run from the screen a user starts it on against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    /**
     * Province, city and district, comma-separated, in the form the location property takes.
     */
    static final String GUANGDONG = "广东省,广州市,天河区";

    AppHost host;

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, as all tests share it.
        AppHost.server();
    }

    @Before
    public void setUp() throws Exception {
        // Cleared, so no position carries over from an earlier test; tests that need one set it
        // themselves.
        System.clearProperty("amap.location");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test failed while offline, so the next test starts online.
        online();
        System.clearProperty("amap.location");
    }

    // ------------------------------------------------------------------ 1. cold start

    @Test
    public void firstRunShowsTheIntroThenSignsInAsTheVisitorAndOpensMain() {
        // This position makes Splash pick province 1027 for the visitor sign-in.
        System.setProperty("amap.location", GUANGDONG);
        host.launch(SplashActivity.class, launcher());
        Activity welcome = host.settle(2000, 20000);
        assertTrue(welcome instanceof WelcomeActivity);
        // Storing the version name marks the intro as seen; rememberAccount stores it too, so
        // later-run tests skip the intro.
        assertEquals(Utils.getVersionName(welcome), prefs().getString("currversion", ""));

        ViewPager pager = (ViewPager) welcome.findViewById(R.id.dot_indicator_host);
        // The enter button stays hidden until the last page is reached.
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.enter_btn).getVisibility());
        // Starts at 1 because page 0 is already shown; the loop walks to the last page.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            host.settle(200, 2000);
        }
        View enter = welcome.findViewById(R.id.enter_btn);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        Activity main = host.settle();
        assertTrue(main instanceof MainActivity);
        // The location gave 广东 (1027); the visitor signed in with it and the alias is kept.
        assertEquals("1027", prefs().getString("alias", ""));
        assertTrue(AppConstants.isVisitor);
        assertEquals("appvistor_qnw", AppConstants.currentUser.getLoginName());
        assertEquals("1027", AppConstants.currentUser.getProvinceId());
        assertTrue(texts(main).contains("广东 >"));
    }

    @Test
    public void laterRunSignsInWithTheRememberedAccount() {
        // The remembered account with isAuto set lets Splash sign in with no login screen.
        rememberAccount("demo_agent", "123456", "1027");
        host.launch(SplashActivity.class, launcher());
        Activity main = host.settle(2000, 20000);

        assertTrue(main instanceof MainActivity);
        assertFalse(AppConstants.isVisitor);
        assertEquals("demo_agent", AppConstants.currentUser.getLoginName());
        assertTrue(AppConstants.sessionKey.length() > 0);
        // LoginResultCallback caches the login for the offline start.
        assertEquals("demo_agent", prefs().getString("cache_loginname", ""));
        // The stored login answer holds the session key the app now uses.
        assertTrue(prefs().getString("loginInfo", "").contains(AppConstants.sessionKey));
        // Home shows the agent's own month.
        List<String> shown = texts(main);
        // The text after the order tile's label is its count; a nonzero value shows the agent's
        // own month loaded.
        assertFalse(shown.toString(), "0".equals(shown.get(shown.indexOf("订购量") + 1)));
    }

    @Test
    public void offlineStartWithACachedLoginOpensMainWithoutASession() throws Exception {
        rememberAccount("demo_agent", "123456", "1027");
        // The cached login answer is fetched from the server first, while still online, since
        // offline comes after.
        prefs().edit().putString("cache_loginname", "demo_agent").putString("cache_passowrd", "123456")
                .putString("loginInfo", post("appUser!login", "loginName", "demo_agent", "passWord", "123456",
                        "provinceId", "1027").toString()).commit();
        offline();

        host.launch(SplashActivity.class, launcher());
        Activity main = host.settle(2000, 20000);

        assertTrue(main instanceof MainActivity);
        // An offline start has no session, so the key stays empty while the user comes from the
        // cache.
        assertEquals("", AppConstants.sessionKey);
        assertEquals("demo_agent", AppConstants.currentUser.getLoginName());
        assertEquals("123456", AppConstants.currentUser.getPassword());
        assertFalse(AppConstants.isVisitor);
    }

    @Test
    public void offlineStartWithoutACachedLoginOffersRetryThenGoesOnOnceOnline() throws Exception {
        System.setProperty("amap.location", GUANGDONG);
        // Offline with no cached login, Splash has nothing to start from.
        offline();
        Activity splash = host.launch(SplashActivity.class, launcher());
        host.settle(2000, 20000);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("无网络，请连接网络后重试！", shadowOf(dialog).getMessage().toString());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Splash stays in front while the dialog waits.
        assertTrue(host.front() == splash);

        // The network comes back before the retry tap, so the retry succeeds; with no stored
        // version it goes to the intro.
        online();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.settle(2000, 20000) instanceof WelcomeActivity);
    }

    // ------------------------------------------------------------------ 2. province by location

    @Test
    public void aPositionGivesTheProvinceToSplashAndLogin() {
        System.setProperty("amap.location", "浙江省,杭州市,西湖区");
        // An empty alias forces the province to come from the position.
        rememberAccount("gd_agent2", "123456", "");
        host.launch(SplashActivity.class, launcher());
        assertTrue(host.settle(2000, 20000) instanceof MainActivity);
        // Splash located 浙江, signed in with it and kept it.
        assertEquals("1016", prefs().getString("alias", ""));
        assertEquals("1016", AppConstants.provinceId);

        // The alias is removed, so the login screen must locate again to show the province.
        prefs().edit().remove("alias").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        assertEquals("浙江 >", text(login, R.id.pos));
    }

    @Test
    public void withoutAPositionTheTimeoutLeadsToLogin() {
        // An empty position stands for no fix at all.
        System.setProperty("amap.location", "");
        rememberAccount("demo_agent", "123456", "");
        host.launch(SplashActivity.class, launcher());
        Activity login = host.settle(2000, 20000);

        assertTrue(login instanceof LoginActivity);
        assertEquals("选择省份", text(login, R.id.pos));
        assertEquals("", prefs().getString("alias", ""));
        assertEquals(null, AppConstants.currentUser);
    }

    // ------------------------------------------------------------------ 3. sign in with an account

    @Test
    public void signInWithAnAccountShowsTheServersRefusalThenOpensMainAndRemembersIt() {
        // A preset alias lets the login screen show the province without locating.
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        assertEquals("广东 >", text(login, R.id.pos));

        type(login, R.id.account_edit, "demo_agent");
        type(login, R.id.password_edit, "wrong99");
        click(login, R.id.login_button);
        host.settle();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(refused).getTitle().toString());
        assertEquals("用户名或密码错误", shadowOf(refused).getMessage().toString());
        assertEquals("重试", refused.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button closes the refusal and stays on login; the positive one would retry.
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(host.settle() == login);
        // A refused sign-in stores no account.
        assertFalse(prefs().contains("userName"));

        type(login, R.id.password_edit, "123456");
        click(login, R.id.login_button);
        Activity main = host.settle();

        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals("demo_agent", AppConstants.currentUser.getLoginName());
        assertFalse(AppConstants.isVisitor);
        assertEquals("demo_agent", prefs().getString("userName", ""));
        assertEquals("123456", prefs().getString("password", ""));
        // Success stores the account and turns on auto sign-in for the next start.
        assertTrue(prefs().getBoolean("isAuto", false));
        assertTrue(prefs().getBoolean("save_account", false));
        assertEquals("1027", prefs().getString("alias", ""));
    }

    // ------------------------------------------------------------------ 4. browse as the visitor

    @Test
    public void theVisitorLinkOpensMainAsTheVisitorWhoseSearchAsksToLogIn() {
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        // The guest link signs in as the visitor account.
        click(login, R.id.guest_login);
        Activity main = host.settle();

        assertTrue(main instanceof MainActivity);
        assertTrue(AppConstants.isVisitor);
        assertEquals("appvistor_qnw", AppConstants.currentUser.getLoginName());
        // The home tiles are disabled for the visitor.
        GridView tiles = (GridView) main.findViewById(R.id.partner_home_gridview);
        // getView builds a fresh view of the first tile to check that it is disabled.
        assertFalse(tiles.getAdapter().getView(0, null, tiles).isEnabled());

        type(main, R.id.partner_home_input, "13800138001");
        click(main, R.id.partner_home_partner_query);
        host.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt).contains("立即登录"));
        // The login prompt sits over Main; no screen change happened yet.
        assertTrue(host.front() == main);
        prompt.findViewById(R.id.install_right_now).performClick();
        Activity again = host.settle();

        assertFalse(prompt.isShowing());
        assertTrue(again instanceof LoginActivity);
        // Opened from Main, the login screen shows its back button.
        assertEquals(View.VISIBLE, again.findViewById(R.id.back).getVisibility());
    }

    // ------------------------------------------------------------------ 5. choose a province

    @Test
    public void aProvinceChosenInTheGridIsShownOnLogin() {
        System.setProperty("amap.location", "");
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        assertEquals("选择省份", text(login, R.id.pos));

        click(login, R.id.location);
        Activity location = host.settle();
        assertTrue(location instanceof LocationActivity);
        GridView grid = (GridView) location.findViewById(R.id.grid_view);
        // The grid offers 34 province cells.
        assertEquals(34, grid.getAdapter().getCount());
        cell(location, "浙江").performClick();

        assertTrue(host.settle() == login);
        assertEquals("浙江 >", text(login, R.id.pos));
        // The province now counts for the login checks: 忘记密码 opens.
        click(login, R.id.forgot_password);
        assertTrue(host.settle() instanceof FindPwdActivity);
    }

    // ------------------------------------------------------------------ 6. recover the password

    @Test
    public void aForgottenPasswordIsResetByAnSmsCodeAndTheNewOneSignsIn() throws Exception {
        // Index 0 of the fresh account is used as the login name, index 2 as its phone.
        String[] account = freshAccount();
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        click(login, R.id.forgot_password);
        Activity find = host.settle();
        assertTrue(find instanceof FindPwdActivity);

        type(find, R.id.find_pwd_account_edit, account[0]);
        type(find, R.id.phone_edit, account[2]);
        click(find, R.id.send);
        // The send button starts a countdown, so the screen never settles and the toast is waited
        // for.
        settleUntilToast(host, "获取验证码成功，将以短信方式下发给您...");
        // Send stays disabled while the countdown runs.
        assertFalse(find.findViewById(R.id.send).isEnabled());
        // The server hands out the code it sent to that phone, standing in for the SMS.
        type(find, R.id.check_code_edit, AppHost.server().codeFor(account[2]));
        click(find, R.id.next);
        Activity next = host.settle();
        assertTrue(next instanceof FindPwdNextActivity);

        type(next, R.id.new_pwd_edit, "new2pass");
        type(next, R.id.confirm_new_pwd_edit, "new2pass");
        click(next, R.id.submit);
        host.settle();
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修改成功", shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity login2 = host.settle();
        assertTrue(login2 instanceof LoginActivity);

        type(login2, R.id.account_edit, account[0]);
        type(login2, R.id.password_edit, "new2pass");
        click(login2, R.id.login_button);
        assertTrue(host.settle() instanceof MainActivity);
        assertEquals(account[0], AppConstants.currentUser.getLoginName());
    }

    // ------------------------------------------------------------------ 7. register

    @Test
    public void aNewAgentRegistersWithARecommenderAndSignsIn() throws Exception {
        // The remainder keeps at most eight digits of nanoTime, so names differ between runs.
        String name = "reg" + (System.nanoTime() % 100000000L);
        String phone = freshPhone();
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        click(login, R.id.register);
        Activity reg = host.settle();
        assertTrue(reg instanceof RegistActivity);

        click(reg, R.id.regist_city_text);
        // Choosing a city before a province only shows this toast, without any settle.
        assertEquals("请先获取省份...", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.regist_province_text);
        host.settle();
        pick(reg, "广东");
        assertEquals("广东", text(reg, R.id.regist_province_text));
        click(reg, R.id.regist_city_text);
        host.settle();
        pick(reg, "广州");
        assertEquals("广州", text(reg, R.id.regist_city_text));

        type(reg, R.id.regist_real_name, name);
        // This login name comes back in the confirmation with its real name.
        type(reg, R.id.regist_login_name, "demo_agent");
        type(reg, R.id.regist_phone_input, phone);
        click(reg, R.id.regist_getreauthcode_button);
        settleUntilToast(host, "获取验证码成功，将以短信方式下发给您...");
        type(reg, R.id.regist_reauthcode_input, AppHost.server().codeFor(phone));
        type(reg, R.id.regist_loginpassword_input, "abc12345");
        type(reg, R.id.regist_confirmpassword_input, "abc12345");
        click(reg, R.id.regist_stand);
        // Agreeing in the agreement dialog ticks the box the submit needs.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree).performClick();
        assertTrue(((android.widget.CheckBox) reg.findViewById(R.id.regist_standcheck)).isChecked());
        click(reg, R.id.regist_button);
        // The recommender's real name is shown for confirmation.
        AlertDialog confirm = (AlertDialog) settleUntilDialog(host, "继续");
        List<String> shown = texts(confirm);
        assertTrue(shown.toString(), shown.contains("真实姓名： 张伟"));
        assertTrue(shown.contains("登录名： demo_agent"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success dialog is waited for before the login screen is expected.
        settleUntilDialog(host, "注册成功，请登录");
        Activity login2 = host.settle();
        assertTrue(login2 instanceof LoginActivity);
        assertTrue(reg.isFinishing());

        type(login2, R.id.account_edit, name);
        type(login2, R.id.password_edit, "abc12345");
        click(login2, R.id.login_button);
        assertTrue(host.settle() instanceof MainActivity);
        assertEquals(name, AppConstants.currentUser.getLoginName());
        assertEquals("1027", AppConstants.currentUser.getProvinceId());
    }

    // ------------------------------------------------------------------ 8. silent re-login

    @Test
    public void anExpiredSessionIsRenewedSilentlyAndTheRequestShown() {
        Activity main = signedInMain(host, "demo_agent");
        String oldKey = AppConstants.sessionKey;
        // A key the server refuses stands for an expired session.
        AppConstants.sessionKey = "expired0000";

        // The second tab sends a request with the expired key.
        click(main, R.id.tab_two_layout);
        host.settle();

        assertTrue(host.front() == main);
        // The key now differs from both the fake and the old one: a silent sign-in took place.
        assertFalse(AppConstants.sessionKey.equals("expired0000"));
        assertFalse(AppConstants.sessionKey.equals(oldKey));
        assertEquals("demo_agent", AppConstants.currentUser.getLoginName());
        assertTrue(texts(main).toString(), texts(main).contains("流量专区"));
    }

    @Test
    public void whenTheSilentReloginFailsTheVisitorTakesOverAndLoginOpens() throws Exception {
        Activity main = signedInMain(host, "demo_agent");
        AppConstants.sessionKey = "expired0000";
        // A password the server no longer accepts makes the silent sign-in fail.
        AppConstants.currentUser.setPassword("changedElsewhere1");

        click(main, R.id.tab_two_layout);
        // The app starts Main and then Login at once: Main, singleTask and in front, gets the
        // intent and Login comes on top of it.
        Activity login = host.settle();
        assertTrue(login instanceof LoginActivity);
        assertTrue(host.front() == login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.back).getVisibility());
        assertTrue(AppConstants.isVisitor);
        assertEquals("appvistor_qnw", AppConstants.currentUser.getLoginName());
        // Auto sign-in is turned off, so the next start does not retry the refused account.
        assertFalse(prefs().getBoolean("isAuto", true));
        // Back leads to Main, now the visitor's: tab 3 offers to log in or register.
        click(login, R.id.back);
        assertTrue(host.settle() == main);
        click(main, R.id.tab_three_layout);
        host.settle();
        // The unlogged view of tab 3 shows Main now belongs to the visitor.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_unlogin).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** A later run with the remembered account: Splash signs in and opens Main. */
    static Activity signedInMain(AppHost host, String user) {
        rememberAccount(user, "123456", "1027");
        host.launch(SplashActivity.class, launcher());
        Activity main = host.settle(2000, 20000);
        // The message carries the screen, its texts, the last toast and the proxy port, to show
        // why Splash did not reach Main.
        assertTrue(main + " " + texts(main) + " " + ShadowToast.getTextOfLatestToast() + " " + System.getProperty("http.proxyPort"), main instanceof MainActivity);
        return main;
    }

    /** Runs the app until this toast shows (screens with a running countdown never settle). */
    static void settleUntilToast(AppHost host, String toast) {
        // A wall-clock limit of 20 seconds; each round settles only briefly, so a running
        // countdown cannot block it.
        long end = System.currentTimeMillis() + 20000;
        while (!toast.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            host.settle(100, 300);
        }
        // On a timeout this fails with the last toast seen.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Runs the app until a dialog showing this text is up, and returns it. */
    static Dialog settleUntilDialog(AppHost host, String text) {
        long end = System.currentTimeMillis() + 20000;
        while (!showing(text) && System.currentTimeMillis() < end) {
            host.settle(100, 300);
        }
        assertTrue(text, showing(text));
        return ShadowDialog.getLatestDialog();
    }

    static boolean showing(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts; an earlier one still open is not looked at.
        return d != null && d.isShowing() && texts(d).contains(text);
    }

    /** Taps the row with this text in the open popup list of RegistActivity. */
    static void pick(Activity reg, String name) {
        // The popup is taken from the application, as the latest one opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_pop);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_bank_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Fails the test when the name is not in the list.
        throw new AssertionError(name + " not in the list");
    }

    static View cell(Activity location, String province) {
        GridView grid = (GridView) location.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new cell, so the tap reaches only a
            // listener set on the cell itself, not the grid's item click.
            View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_1);
            if (province.equals(((TextView) cell).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError(province + " not in the grid");
    }

    static Intent launcher() {
        // The intent a home-screen launcher sends to start the app.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** A later run: the version is known, the province chosen and the account remembered. */
    static void rememberAccount(String user, String pwd, String alias) {
        // Everything a first run leaves behind, so Splash skips the intro and signs in directly.
        prefs().edit().putString("currversion", Utils.getVersionName(RuntimeEnvironment.getApplication())).putString("alias", alias).putString("userName", user)
                .putString("password", pwd).putBoolean("isAuto", true).putBoolean("save_account", true).commit();
    }

    /** No network: the system reports none and no request gets through. */
    static void offline() throws Exception {
        AppHost.serverOutOfReach();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the server and the system's network report go down, so either check in the app sees
        // no network.
        shadowOf(cm).setDefaultNetworkActive(false);
    }

    static void online() {
        AppHost.serverBack();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Brings back the network report that offline turned off.
        shadowOf(cm).setDefaultNetworkActive(true);
    }
}
