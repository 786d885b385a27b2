/*
 * Drives the sign-in part of the app under Robolectric against a shared local server: the input
 * validators, the start-up branches from SplashActivity, the Login, visitor, province,
 * password-recovery and registration screens, and MmsApi's failure reporting and silent re-login.
 * Each test builds an AppHost, launches a screen, clicks or types into views, then calls settle
 * until the activity it expects is in front. Shared state is reset between tests: the
 * amap.location system property, the network state and the AppConstants user, visitor flag and
 * session key that sign-in writes. Private MmsApi methods are reached by reflection through the
 * call and relogin helpers, and a Result object records what they report.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.click;
import static com.torletia.salehelper.AppHost.post;
import static com.torletia.salehelper.AppHost.prefs;
import static com.torletia.salehelper.AppHost.text;
import static com.torletia.salehelper.AppHost.texts;
import static com.torletia.salehelper.AppHost.type;
import static com.torletia.salehelper.SignInJobsTest.launcher;
import static com.torletia.salehelper.SignInJobsTest.rememberAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lidroid.xutils.exception.HttpException;
import com.torletia.salehelper.activity.FindPwdActivity;
import com.torletia.salehelper.activity.FindPwdNextActivity;
import com.torletia.salehelper.activity.LocationActivity;
import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.RegistActivity;
import com.torletia.salehelper.activity.SplashActivity;
import com.torletia.salehelper.activity.UnLoginActivity;
import com.torletia.salehelper.activity.WelcomeActivity;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.LoginUser;
import com.torletia.salehelper.task.OnReloginListener;

import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;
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
 * Issue 11: the checks, failure codes and branches that start-up, sign-in, password recovery,
 * registration and the silent re-login rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest {
    /**
     * A fresh AppHost per test, created in setUp; a test that needs a second cold start replaces
     * it with a new one.
     */
    AppHost host;

    /**
     * Starts the shared server once for the whole class; later calls to AppHost.server() fetch
     * codes sent by SMS from that same server.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void setUp() throws Exception {
        // With no amap.location property set, location fixes fail, so every test starts without a
        // position unless it sets one.
        System.clearProperty("amap.location");
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Tests switch the network off or make the server unreachable, so the normal network is
        // restored before the next test.
        SignInJobsTest.online();
        System.clearProperty("amap.location");
    }

    // ------------------------------------------------------------------ input checks

    @Test
    public void aPasswordHas6To20CharactersAndIsNotOfOneKindOnly() {
        // All five pass both validators; the last has 20 characters, which is the upper bound, and
        // the spaced variant shows that surrounding blanks are accepted.
        for (String ok : new String[] { "abc123", "a1_#@b", "12345a", " abc123 ", "a1234567890123456789" }) {
            assertTrue(ok, Utils.validatePassword(edit(ok)));
            assertTrue(ok, InputValidator.validatePassword(edit(ok)));
        }
        // Digits only, letters only, symbols only, 4 characters, 21 characters and empty are all
        // refused.
        for (String bad : new String[] { "123456", "abcdef", "_#@_#@", "ab12", "a12345678901234567890", "" }) {
            EditText e = edit(bad);
            assertFalse(bad, Utils.validatePassword(e));
            // Only Utils marks the field with an error; the InputValidator result is checked on a
            // separate field.
            assertEquals("密码由数字和字母6-20位组成", e.getError().toString());
            assertFalse(bad, InputValidator.validatePassword(edit(bad)));
        }
        // Utils puts the mismatch error on the second field, the confirmation.
        EditText again = edit("abc124");
        assertFalse(Utils.validatePasswordMatch(edit("abc123"), again));
        assertEquals("两次密码不一致", again.getError().toString());
        // InputValidator compares without the leading or trailing blanks, so " abc123" matches
        // "abc123 ".
        assertTrue(InputValidator.validatePasswordMatch(edit(" abc123"), edit("abc123 ")));
    }

    /**
     * Each fault gets its own toast, so the latest toast after each call identifies which check
     * refused the number.
     */
    @Test
    public void aPhoneNumberGetsOneMessagePerFault() {
        Context c = RuntimeEnvironment.getApplication();
        assertFalse(Utils.validatePhoneInput(c, edit("")));
        assertEquals("请填写手机号码!", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.validatePhoneInput(c, edit("1390000000")));
        assertEquals("手机号码长度不对!", ShadowToast.getTextOfLatestToast());
        // Three blanks get the length message and not the empty message that "" gets.
        assertFalse(Utils.validatePhoneInput(c, edit("   ")));
        assertEquals("手机号码长度不对!", ShadowToast.getTextOfLatestToast());
        // This number has 11 digits but a prefix the check does not accept, so it gets the third
        // message.
        assertFalse(Utils.validatePhoneInput(c, edit("12900000001")));
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());
        // The toast count taken here proves that valid numbers, including one with surrounding
        // blanks, show no toast at all.
        int toasts = ShadowToast.shownToastCount();
        for (String ok : new String[] { "13900000001", "15900000001", "17900000001", " 18900000001 " }) {
            assertTrue(ok, Utils.validatePhoneInput(c, edit(ok)));
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
        // 14 is not among the accepted prefixes, although 13, 15, 17 and 18 are.
        assertFalse(Utils.isPhoneNumber("14900000001"));
    }

    @Test
    public void aLoginNameHas5To15WordCharacters() {
        // Five characters, the lower bound, including an underscore.
        assertTrue(InputValidator.validateUsername(edit("ab_12")));
        assertTrue(InputValidator.validateUsername(edit("abcdefghij12345")));
        EditText shortName = edit("abcd");
        assertFalse(InputValidator.validateUsername(shortName));
        assertEquals("最少为5位，最大为15位", shortName.getError().toString());
        // Sixteen characters is one past the upper bound of 15.
        assertFalse(InputValidator.validateUsername(edit("abcdefghij123456")));
        EditText chinese = edit("张伟abcde");
        // This value is seven characters long, within range, so the refusal and its message come
        // from the character set and not from the length.
        assertFalse(InputValidator.validateUsername(chinese));
        assertEquals("只能为字母、数字、下划线", chinese.getError().toString());
        // A hyphen is outside letters and digits.
        assertFalse(InputValidator.validateAlphanumeric(edit("ab-cd")));
    }

    @Test
    public void emptyAndCodeChecksMarkTheField() {
        EditText blank = edit("   ");
        // A field holding only blanks counts as empty; once it has text the same call clears the
        // error.
        assertFalse(Utils.validateNotEmpty(blank));
        assertEquals("不能为空", blank.getError().toString());
        blank.setText("x");
        assertTrue(Utils.validateNotEmpty(blank));
        assertNull(blank.getError());

        // Utils.isNotEmpty treats null and the word null with blanks around it as empty.
        assertFalse(Utils.isNotEmpty(null));
        assertFalse(Utils.isNotEmpty(" null "));
        assertFalse(InputValidator.hasText("null"));
        // InputValidator.hasText refuses the word null but accepts a single blank, so it does not
        // trim.
        assertTrue(InputValidator.hasText(" "));

        // The same three cases run against both captcha validators, which must give the same
        // results and messages.
        for (boolean util : new boolean[] { true, false }) {
            EditText none = edit("");
            assertFalse(util ? Utils.validateCaptcha(none, "123456") : InputValidator.validateCaptcha(none, "123456"));
            assertEquals("不能为空", none.getError().toString());
            EditText wrong = edit("123457");
            assertFalse(util ? Utils.validateCaptcha(wrong, "123456") : InputValidator.validateCaptcha(wrong, "123456"));
            assertEquals("验证码有误", wrong.getError().toString());
            // Blanks around the typed code are ignored when it is compared with the expected one.
            EditText right = edit(" 123456 ");
            assertTrue(util ? Utils.validateCaptcha(right, "123456") : InputValidator.validateCaptcha(right, "123456"));
        }
        // Ten characters against a minimum of 11 gives the length error.
        EditText phone = edit("1390000000");
        assertFalse(InputValidator.validateMinLength(phone, 11));
        assertEquals("长度不够", phone.getError().toString());
    }

    /**
     * A province name is found inside a longer official name, so "广东省" yields "1027".
     */
    @Test
    public void provinceCodesAreFoundInsideLongerNames() {
        assertEquals("1027", ProvinceCodes.findProvinceCode("广东省"));
        assertEquals("1022", ProvinceCodes.findProvinceCode("内蒙古自治区"));
        assertEquals("1009", ProvinceCodes.findProvinceCode("黑龙江省"));
        // An unknown name gives "" rather than null, and so does a null code in the reverse
        // lookup.
        assertEquals("", ProvinceCodes.findProvinceCode("Bavaria"));
        assertEquals("浙江", ProvinceCodes.findProvinceName("1016"));
        assertEquals("", ProvinceCodes.findProvinceName(null));
    }

    // ------------------------------------------------------------------ start-up branches

    @Test
    public void splashTakesTheVisitorWhenTheRememberedAccountIsRefusedOrSwitchedOff() throws Exception {
        // A remembered password the server refuses ends in the visitor account, not on Login.
        rememberAccount("demo_agent", "notHisPassword1", "1027");
        host.launch(SplashActivity.class, launcher());
        // The larger settle arguments give the splash screen's timed steps room to finish.
        assertTrue(host.settle(2000, 20000) instanceof MainActivity);
        assertTrue(AppConstants.isVisitor);
        assertEquals("appvistor_qnw", AppConstants.currentUser.getLoginName());

        // A new start with the right password but isAuto off (as after a failed silent re-login).
        host = new AppHost();
        rememberAccount("demo_agent", "123456", "1027");
        // isAuto false stops the automatic sign-in even though the stored password is right.
        prefs().edit().putBoolean("isAuto", false).commit();
        host.launch(SplashActivity.class, launcher());
        assertTrue(host.settle(2000, 20000) instanceof MainActivity);
        assertEquals("appvistor_qnw", AppConstants.currentUser.getLoginName());
    }

    @Test
    public void theNoNetworkDialogsExitClosesSplash() throws Exception {
        // With the network off, the splash screen shows a dialog whose negative button exits.
        SignInJobsTest.offline();
        Activity splash = host.launch(SplashActivity.class, launcher());
        host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertFalse(dialog.isShowing());
        // Pressing it closes the dialog and finishes the splash screen, and no activity is left in
        // front.
        assertTrue(splash.isFinishing());
        assertNull(host.front());
    }

    @Test
    public void aLocationErrorLeadsSplashToLogin() {
        // No amap.location: the device reports error 13 and no place.
        rememberAccount("demo_agent", "123456", "");
        // The remembered account has an empty province, and the location fix fails as well.
        host.launch(SplashActivity.class, launcher());
        Activity login = host.settle(2000, 20000);
        assertTrue(login instanceof LoginActivity);
        // No user is signed in, and the province label on Login still shows its prompt.
        assertNull(AppConstants.currentUser);
        assertEquals("选择省份", text(login, R.id.pos));
    }

    @Test
    public void aFirstRunWithoutAPositionEndsOnLoginAfterTheIntro() {
        // On a first run the intro appears before any position is known.
        System.setProperty("amap.location", "");
        host.launch(SplashActivity.class, launcher());
        Activity welcome = host.settle(2000, 20000);
        assertTrue(welcome instanceof WelcomeActivity);
        // Login follows once both the location has timed out and the user has left the intro.
        ((android.support.v4.view.ViewPager) welcome.findViewById(R.id.dot_indicator_host)).setCurrentItem(3);
        // Leaving the intro from page 3 is one of the two things that must happen before Login
        // opens.
        click(welcome, R.id.enter_btn);
        Activity login = host.settle();
        assertTrue(login instanceof LoginActivity);
        assertTrue(welcome.isFinishing());
        assertNull(AppConstants.currentUser);
    }

    // ------------------------------------------------------------------ Login screen

    @Test
    public void loginChecksTheFieldsThenTheNetworkThenTheProvince() throws Exception {
        // No alias and no usable position, so the province check fails at the end.
        System.setProperty("amap.location", "");
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        // The back button stays hidden when Login is opened with a plain Intent; compare the
        // visitor test, where it shows.
        assertEquals(View.GONE, login.findViewById(R.id.back).getVisibility());

        // With empty fields the account field gets the error and no toast appears, so the field
        // check runs before the network check.
        click(login, R.id.login_button);
        assertEquals("不能为空", ((EditText) login.findViewById(R.id.account_edit)).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        type(login, R.id.account_edit, "demo_agent");
        type(login, R.id.password_edit, "123456");
        // Offline, the network toast appears before anything is sent.
        SignInJobsTest.offline();
        click(login, R.id.login_button);
        assertEquals("亲，网络不给力啊，请重试…", ShadowToast.getTextOfLatestToast());

        SignInJobsTest.online();
        click(login, R.id.login_button);
        // Online but with no province, sign-in asks the user to pick a position with the locate
        // icon.
        assertEquals("请点击右上角定位图标进行选择位置", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The forgot-password link needs the position as well and shows the same toast.
        click(login, R.id.forgot_password);
        assertEquals("请点击右上角定位图标进行选择位置", ShadowToast.getTextOfLatestToast());
        // Neither press opens another screen and nobody is signed in.
        assertTrue(host.settle() == login);
        assertNull(AppConstants.currentUser);
    }

    @Test
    public void backTwiceQuicklyOnLoginLeavesTheApp() {
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出应用...", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void withRememberOffTheAccountIsNotStored() {
        // The alias supplies the province, so sign-in can go ahead without a position.
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        // With no account remembered, this click turns remembering off.
        click(login, R.id.save_password_layout);
        type(login, R.id.account_edit, "gd_agent2");
        type(login, R.id.password_edit, "123456");
        click(login, R.id.login_button);

        assertTrue(host.settle() instanceof MainActivity);
        assertEquals("gd_agent2", AppConstants.currentUser.getLoginName());
        // No account or auto-login flag is stored, but the alias stays and the last login name is
        // still cached.
        assertFalse(prefs().contains("userName"));
        assertFalse(prefs().contains("isAuto"));
        assertEquals("1027", prefs().getString("alias", ""));
        assertEquals("gd_agent2", prefs().getString("cache_loginname", ""));
    }

    @Test
    public void untickingRememberDropsTheAccountSavedBefore() {
        // The remembered account prefills the form and leaves remember ticked, so the click below
        // unticks it.
        rememberAccount("demo_agent", "123456", "1027");
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        assertEquals("demo_agent", text(login, R.id.account_edit));
        click(login, R.id.save_password_layout);
        click(login, R.id.login_button);

        assertTrue(host.settle() instanceof MainActivity);
        // Signing in with it unticked removes the name and password saved before and clears
        // save_account.
        assertFalse(prefs().contains("userName"));
        assertFalse(prefs().contains("password"));
        assertFalse(prefs().getBoolean("save_account", false));
        // A new Login screen then opens with an empty account field.
        assertEquals("", text(host.launch(LoginActivity.class, new Intent()), R.id.account_edit));
    }

    @Test
    public void aServerOutOfReachGivesTheNetworkMessageAndRetrySignsIn() throws Exception {
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        type(login, R.id.account_edit, "demo_agent");
        type(login, R.id.password_edit, "123456");
        // The system still reports a network, but nothing answers.
        AppHost.serverOutOfReach();
        // The request fails without reaching the server and a dialog shows the network message.
        click(login, R.id.login_button);
        host.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("亲，网络不给力啊，请重试…", shadowOf(dialog).getMessage().toString());

        SignInJobsTest.online();
        // Once the network is back, the dialog's positive button sends the sign-in again and
        // reaches Main.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.settle() instanceof MainActivity);
        assertEquals("demo_agent", AppConstants.currentUser.getLoginName());
    }

    // ------------------------------------------------------------------ visitor

    @Test
    public void theVisitorIsSentToLoginOrRegisterFromTheTabsAndThePrompt() {
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        // Visitor sign-in uses the alias province and goes straight to Main.
        click(login, R.id.guest_login);
        Activity main = host.settle();
        assertTrue(main instanceof MainActivity);

        // The search prompt's 注册账号 opens the registration.
        type(main, R.id.partner_home_input, "13800138001");
        // Searching for a partner as a visitor brings up a prompt; its use_next_time button opens
        // registration and closes the prompt.
        click(main, R.id.partner_home_partner_query);
        ShadowDialog.getLatestDialog().findViewById(R.id.use_next_time).performClick();
        Activity reg = host.settle();
        assertTrue(reg instanceof RegistActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Finishing registration returns to the same Main instance.
        reg.finish();
        assertTrue(host.settle() == main);

        // Tab 3: the login/register panel instead of the dashboards.
        click(main, R.id.tab_three_layout);
        // As a visitor, tab three shows the rl_unlogin panel, and its tv_2 opens registration.
        host.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_unlogin).getVisibility());
        click(main, R.id.tv_2);
        reg = host.settle();
        assertTrue(reg instanceof RegistActivity);
        reg.finish();
        assertTrue(host.settle() == main);

        // Tab 4: the header leads to UnLoginActivity, whose 登录 opens Login with 返回.
        click(main, R.id.tab_four_layout);
        host.settle();
        // Tab four's header opens UnLoginActivity, whose login button opens Login with the back
        // button showing.
        click(main, R.id.mg_rl_userinfo);
        Activity unlogin = host.settle();
        assertTrue(unlogin instanceof UnLoginActivity);
        click(unlogin, R.id.login);
        Activity again = host.settle();
        assertTrue(again instanceof LoginActivity);
        assertEquals(View.VISIBLE, again.findViewById(R.id.back).getVisibility());
        click(again, R.id.back);
        // Back on that Login returns to the UnLoginActivity instance, whose register button opens
        // registration.
        assertTrue(host.settle() == unlogin);
        click(unlogin, R.id.register);
        assertTrue(host.settle() instanceof RegistActivity);
    }

    @Test
    public void theVisitorsHomeCityEntryTakesTheChosenProvince() {
        System.setProperty("amap.location", "");
        prefs().edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        click(login, R.id.guest_login);
        Activity main = host.settle();
        // The home-city entry shows the alias province, 1027, as "广东 >".
        assertTrue(texts(main).contains("广东 >"));

        click(main, R.id.entry_myarea);
        Activity location = host.settle();
        assertTrue(location instanceof LocationActivity);
        // Picking 浙江 on the location screen returns to Main with the new province.
        SignInJobsTest.cell(location, "浙江").performClick();

        assertTrue(host.settle() == main);
        assertTrue(texts(main).contains("浙江 >"));
        // The choice is written both to the alias and to the visitor user's province id, 1016, and
        // the visitor flag stays set.
        assertEquals("1016", prefs().getString("alias", ""));
        assertEquals("1016", AppConstants.currentUser.getProvinceId());
        assertTrue(AppConstants.isVisitor);
    }

    // ------------------------------------------------------------------ LocationActivity

    @Test
    public void theProvinceScreenSurvivesAFailedFixAndANetworkFailure() throws Exception {
        // No amap.location: every fix fails with error 13.
        Activity login = host.launch(LoginActivity.class, new Intent());
        host.settle();
        // The location screen opens with the server unreachable and shows its network-failure
        // text.
        AppHost.serverOutOfReach();
        click(login, R.id.location);
        Activity location = host.settle();
        assertTrue(location instanceof LocationActivity);
        assertTrue(texts(location).toString(), texts(location).contains("都神马年代了,还塞网络~"));

        SignInJobsTest.online();
        // Tapping status_layout once online reloads the grid with 34 provinces, while the confirm
        // button still says it is locating.
        click(location, R.id.status_layout);
        host.settle();
        assertEquals(34, ((GridView) location.findViewById(R.id.grid_view)).getAdapter().getCount());
        assertEquals("正在定位，点击重新定位", text(location, R.id.confirm));

        // With a position, 确认 locates again, then returns the located province.
        System.setProperty("amap.location", SignInJobsTest.GUANGDONG);
        // The first confirm locates again and shows the located province and city.
        click(location, R.id.confirm);
        host.settle();
        assertEquals("广东省(广州市)", text(location, R.id.confirm));
        // The second confirm returns to Login, which shows the located province.
        click(location, R.id.confirm);
        assertTrue(host.settle() == login);
        assertEquals("广东 >", text(login, R.id.pos));
    }

    // ------------------------------------------------------------------ password recovery

    @Test
    public void recoveryRefusesAWrongPhoneAWrongCodeAndAChangedPhone() {
        Activity find = host.launch(FindPwdActivity.class, new Intent());
        host.settle();
        type(find, R.id.find_pwd_account_edit, "demo_agent");
        type(find, R.id.phone_edit, "13900000002");
        click(find, R.id.send);
        // A phone that does not match the account is refused and the send button is enabled again.
        SignInJobsTest.settleUntilToast(host, "手机号码与账号不匹配");
        assertTrue(find.findViewById(R.id.send).isEnabled());

        type(find, R.id.phone_edit, "13900000001");
        click(find, R.id.send);
        SignInJobsTest.settleUntilToast(host, "获取验证码成功，将以短信方式下发给您...");
        // The code really sent is read back from the server.
        String code = AppHost.server().codeFor("13900000001");
        // A code that is always wrong: if the real code is "000000" the field gets "000001",
        // otherwise "000000".
        type(find, R.id.check_code_edit, code.equals("000000") ? "000001" : "000000");
        click(find, R.id.next);
        assertEquals("验证码有误", ((EditText) find.findViewById(R.id.check_code_edit)).getError().toString());

        type(find, R.id.check_code_edit, code);
        // The right code with a different phone number is refused with the changed-phone toast.
        type(find, R.id.phone_edit, "13900000002");
        click(find, R.id.next);
        assertEquals("手机号码已变更，请确认...", ShadowToast.getTextOfLatestToast());
        // After a short settle, the recovery screen is still in front.
        host.settle(100, 300);
        assertTrue(host.front() == find);
    }

    @Test
    public void aNewPasswordIsCheckedAndARefusedResetStaysPut() throws Exception {
        // A code really sent to demo_agent's phone, used to reset gd_agent2 (empNo 10000101).
        JSONObject sent = post("appUser!sentSMSForPW", "loginName", "demo_agent", "phone", "13900000001");
        // The code and its serial come from the server's answer for demo_agent's phone, but they
        // are paired with another account's empNo.
        Intent extras = new Intent().putExtra("check_code", sent.getString("authCode"))
                .putExtra("check_code_serial", sent.getString("authCodeSerial")).putExtra("emp_no", "10000101");
        Activity next = host.launch(FindPwdNextActivity.class, extras);
        host.settle();
        type(next, R.id.new_pwd_edit, "abc123");
        type(next, R.id.confirm_new_pwd_edit, "abc124");
        click(next, R.id.submit);
        assertEquals("两次密码不一致", ((EditText) next.findViewById(R.id.confirm_new_pwd_edit)).getError().toString());
        // A mismatch marks the confirmation field; "123456" has digits only and marks the
        // new-password field.
        type(next, R.id.new_pwd_edit, "123456");
        type(next, R.id.confirm_new_pwd_edit, "123456");
        click(next, R.id.submit);
        assertEquals("密码由数字和字母6-20位组成", ((EditText) next.findViewById(R.id.new_pwd_edit)).getError().toString());

        // The code belongs to another account's phone: the reset is refused and the screen stays.
        type(next, R.id.new_pwd_edit, "abc123");
        // Both fields now pass, so the request goes to the server, which refuses it.
        type(next, R.id.confirm_new_pwd_edit, "abc123");
        click(next, R.id.submit);
        host.settle();
        // The refusal comes as a dialog, and its positive button leaves the same screen in front.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修改失败", shadowOf(refused).getMessage().toString());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.settle() == next);
        // gd_agent2 still signs in with its old password, so the refused reset changed nothing;
        // resultCode "0" is what this test takes as success.
        assertEquals("0", post("appUser!login", "loginName", "gd_agent2", "passWord", "123456",
                "provinceId", "1027").getString("resultCode"));
    }

    // ------------------------------------------------------------------ registration

    @Test
    public void registrationRefusesAnUntickedAgreementAChangedPhoneAnUnknownRecommenderAndATakenName() throws Exception {
        // A phone from freshPhone, so the code request for it succeeds.
        String phone = AppHost.freshPhone();
        Activity reg = host.launch(RegistActivity.class, new Intent());
        host.settle();
        // A province list that cannot be fetched leaves the form usable.
        AppHost.serverOutOfReach();
        // With the server unreachable, the province picker shows the network toast and no dialog.
        click(reg, R.id.regist_province_text);
        SignInJobsTest.settleUntilToast(host, "亲，网络不给力啊，请重试…");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SignInJobsTest.online();

        // Asking for a code with an empty real name marks that field.
        click(reg, R.id.regist_getreauthcode_button);
        assertEquals("不能为空", ((EditText) reg.findViewById(R.id.regist_real_name)).getError().toString());

        // Agents of 浙江 (1016) have no city to pick.
        click(reg, R.id.regist_province_text);
        // Picking 浙江 and switching to tab2 hides the city field.
        host.settle();
        SignInJobsTest.pick(reg, "浙江");
        click(reg, R.id.types_title_tab2);
        assertEquals(View.GONE, reg.findViewById(R.id.regist_city_text).getVisibility());

        type(reg, R.id.regist_real_name, "demo_agent");
        type(reg, R.id.regist_phone_input, phone);
        click(reg, R.id.regist_getreauthcode_button);
        SignInJobsTest.settleUntilToast(host, "获取验证码成功，将以短信方式下发给您...");
        type(reg, R.id.regist_reauthcode_input, AppHost.server().codeFor(phone));
        type(reg, R.id.regist_loginpassword_input, "abc12345");
        type(reg, R.id.regist_confirmpassword_input, "abc12345");
        // A complete form is refused first for the unticked agreement.
        click(reg, R.id.regist_button);
        assertEquals("请勾选《注册协议》！", ShadowToast.getTextOfLatestToast());

        click(reg, R.id.regist_standcheck);
        // Once the agreement is ticked, a phone different from the one the code was sent to is
        // refused.
        type(reg, R.id.regist_phone_input, "13500000000");
        click(reg, R.id.regist_button);
        assertEquals("手机号码已变更，请确认...", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.regist_phone_input, phone);
        // With the phone restored, an unknown name in regist_login_name gets the
        // recommender-not-found refusal from the server.
        type(reg, R.id.regist_login_name, "nobody_here");
        click(reg, R.id.regist_button);
        SignInJobsTest.settleUntilToast(host, "推荐人不存在");

        // With that field cleared, the next refusal is the taken-name one, and registration stays
        // in front.
        type(reg, R.id.regist_login_name, "");
        click(reg, R.id.regist_button);
        SignInJobsTest.settleUntilToast(host, "登录名已存在");
        assertTrue(host.front() == reg);
    }

    // ------------------------------------------------------------------ failure codes

    @Test
    public void failuresAreReportedWithTheirCodesAndFriendlierMessages() throws Exception {
        // Result.onFailure stores "code message", so each assertion checks the code and the
        // message together.
        Result r = new Result();
        // 20002 and 10 get the same replacement message, 11 another, and 10001 keeps the server's
        // own message.
        call("reportErrorMessage", r, "20002", "whatever");
        assertEquals("20002 呜呜,对象不见了,请重试...", r.failure);
        call("reportErrorMessage", r, "10", "接口异常:null");
        assertEquals("10 呜呜,对象不见了,请重试...", r.failure);
        call("reportErrorMessage", r, "11", "服务器内部错误");
        assertEquals("11 不明错误已告知程序猿,请重试...", r.failure);
        call("reportErrorMessage", r, "10001", "用户名或密码错误");
        assertEquals("10001 用户名或密码错误", r.failure);
        // A request error with an IOException cause reports 0010001 and the network message, while
        // one with status 500 reports 0010005.
        call("reportRequestError", r, new HttpException(new IOException("refused")));
        assertEquals("0010001 亲，网络不给力啊，请重试…", r.failure);
        call("reportRequestError", r, new HttpException(500, "Server Error"));
        assertEquals("0010005 连接失败", r.failure);
        // The server-busy report takes no extra arguments and uses 0010002.
        call("reportServerBusy", r);
        assertEquals("0010002 亲，您的数据在飞奔，请重试", r.failure);
    }

    // ------------------------------------------------------------------ re-login branches

    @Test
    public void anotherFailureWithASessionIsReportedAndNotRetried() throws Exception {
        // With a valid session, a failed request is reported as it is, not retried, and the
        // session key is left alone.
        signInDirectly("demo_agent", "123456");
        String key = AppConstants.sessionKey;
        Result r = new Result();
        relogin(RuntimeEnvironment.getApplication(), r, "10010", "请先登录");
        host.settle();
        assertEquals("10010 请先登录", r.failure);
        assertEquals(0, r.retried);
        assertEquals(key, AppConstants.sessionKey);
    }

    @Test
    public void anyFailureWithoutASessionSignsInAgainAndRetries() throws Exception {
        signInDirectly("demo_agent", "123456");
        // Clearing the session key takes the re-login branch for this same failure.
        AppConstants.sessionKey = "";
        Result r = new Result();
        relogin(RuntimeEnvironment.getApplication(), r, "10010", "请先登录");
        host.settle();
        // The request is retried once and no failure is reported.
        assertEquals(1, r.retried);
        assertNull(r.failure);
        // The new key is one the server knows.
        assertEquals("0", post("appUser!queryBcpUserInfo", "sessionkey", AppConstants.sessionKey)
                .getString("resultCode"));
    }

    @Test
    public void aFailedReloginWithoutMainOpensLoginAndReports0010006() throws Exception {
        // UnLoginActivity is in front and Main is not running.
        Activity screen = host.launch(UnLoginActivity.class, new Intent());
        // Refused: the password was changed elsewhere.
        signInDirectly("demo_agent", "changedElsewhere1");
        // The stored password differs from the server's, so the silent re-login is refused.
        Result refused = new Result();
        relogin(screen, refused, "21001", "登录已失效，请重新登录");
        Activity login = host.settle();
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.back).getVisibility());
        // Login opens with its back button showing, the failure is 0010006 and no retry is made.
        assertEquals("0010006 登陆失败", refused.failure);
        assertEquals(0, refused.retried);

        // Out of reach: the re-login and the visitor's login both fail.
        signInDirectly("demo_agent", "123456");
        // With the server unreachable, both the re-login and the visitor sign-in fail.
        AppHost.serverOutOfReach();
        Result unreachable = new Result();
        relogin(login, unreachable, "21001", "登录已失效，请重新登录");
        host.settle();
        SignInJobsTest.online();
        // The same 0010006 is reported, and a second LoginActivity, not the earlier one, is in
        // front.
        assertEquals("0010006 登陆失败", unreachable.failure);
        assertTrue(host.front() instanceof LoginActivity);
        assertTrue(host.front() != login);
    }

    // ------------------------------------------------------------------ helpers

    static EditText edit(String text) {
        // A detached EditText on the application context, used to test the validators without any
        // screen.
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.setText(text);
        return e;
    }

    /** The state a sign-in leaves: the user (with this stored password) and a valid session key. */
    static void signInDirectly(String user, String storedPassword) throws Exception {
        // Always signs in with "123456"; storedPassword only goes into the user, so a later silent
        // re-login uses it and may be refused.
        JSONObject r = post("appUser!login", "loginName", user, "passWord", "123456", "provinceId", "1027");
        LoginUser u = new LoginUser();
        u.setLoginName(user);
        u.setPassword(storedPassword);
        u.setProvinceId(r.getString("provinceId"));
        AppConstants.currentUser = u;
        // Sets the same globals a sign-in leaves: the user, the session key and a cleared visitor
        // flag.
        AppConstants.sessionKey = r.getString("sessionKey");
        AppConstants.isVisitor = false;
    }

    /**
     * Calls a private MmsApi method whose first parameter is a Callback, with r as that Callback.
     */
    static void call(String method, Result r, Object... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length + 1];
        Object[] values = new Object[args.length + 1];
        types[0] = Callback.class;
        values[0] = r;
        for (int i = 0; i < args.length; i++) {
            // Parameter types follow the arguments' runtime classes: an HttpException maps to
            // HttpException, anything else to String. call("reportErrorMessage", r, "20002",
            // "whatever") therefore looks up reportErrorMessage(Callback, String, String).
            types[i + 1] = args[i] instanceof HttpException ? HttpException.class : String.class;
            values[i + 1] = args[i];
        }
        Method m = MmsApi.class.getDeclaredMethod(method, types);
        // The method is private, so access must be opened before invoke.
        m.setAccessible(true);
        m.invoke(MmsApi.getInstance(), values);
    }

    /** MmsApi.handleLoginFailure, as a response handler calls it for a failed request. */
    static void relogin(Context context, Result r, String code, String msg) throws Exception {
        // Looks up the five-parameter re-login handler by its exact signature.
        Method m = MmsApi.class.getDeclaredMethod("handleLoginFailure", Context.class, Callback.class, String.class,
                String.class, OnReloginListener.class);
        m.setAccessible(true);
        // r is passed both as the Callback and as the OnReloginListener, so one object records the
        // failure and the retry count.
        m.invoke(MmsApi.getInstance(), context, r, code, msg, r);
    }

    /** Records what a request reports and whether it was sent again. */
    static class Result implements Callback, OnReloginListener {
        /**
         * failure stays null unless onFailure runs; the re-login tests rely on that to show
         * nothing was reported.
         */
        String failure;
        Object success;
        int retried;

        @Override
        public void onSuccess(Object result) {
            success = result;
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            // Stores the code and the message joined by one blank, as in "10001 用户名或密码错误".
            failure = errorCode + " " + msg;
        }

        @Override
        public void onRelogin() {
            // Counts retries; the re-login tests expect 0 or 1.
            retried++;
        }
    }
}
