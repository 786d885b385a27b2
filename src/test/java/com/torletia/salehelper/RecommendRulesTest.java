/*
 * Covers the rules and error paths of recommending: phone checks, visitor mode, which modes and
 * effective options a product allows, code errors and cooldowns, favourite state and contact
 * picking. Most checks read the latest toast, and they compare the latest dialog with assertSame
 * to prove that nothing opened. Records read back with firstRecord show that nothing reached the
 * server. It reuses the helpers and the contacts provider of RecommendJobsTest, so the same setup
 * order applies: sign in, open, act, settle.
 */
package com.torletia.salehelper;

import static com.torletia.salehelper.AppHost.dialogTexts;
import static com.torletia.salehelper.AppHost.freshAccount;
import static com.torletia.salehelper.AppHost.post;
import static com.torletia.salehelper.AppHost.text;
import static com.torletia.salehelper.AppHost.texts;
import static com.torletia.salehelper.RecommendJobsTest.firstRecord;
import static com.torletia.salehelper.RecommendJobsTest.latestDialog;
import static com.torletia.salehelper.RecommendJobsTest.list;
import static com.torletia.salehelper.RecommendJobsTest.myStore;
import static com.torletia.salehelper.RecommendJobsTest.open;
import static com.torletia.salehelper.RecommendJobsTest.pickContact;
import static com.torletia.salehelper.RecommendJobsTest.tapRecommend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torletia.salehelper.activity.AppDetailActivity;
import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.activity.ProductDetailActivity;
import com.torletia.salehelper.activity.SmartRecommendActivity;
import com.torletia.salehelper.dialog.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths of recommending: phone checks, recommend modes, cooldowns, favourite state. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRulesTest {
    /**
     * Built fresh for every test in setUp.
     */
    private AppHost host;

    @Before
    public void setUp() {
        // The result is discarded. The call is made for its effect before each test's host is
        // built.
        AppHost.server();
        host = new AppHost();
    }

    private static String toast() {
        // Reads only the most recent toast. If an action shows no toast, an older text is still
        // returned, so the order of checks matters.
        return ShadowToast.getTextOfLatestToast();
    }

    private static int background(View v) {
        // Returns the resource id the background drawable was built from, which tells the
        // favourite and unfavourite drawables apart.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Every phone field checks emptiness, length and the 1[3578] pattern before anything is sent. */
    @Test
    public void phoneChecks() {
        Activity main = host.signIn("demo_agent", "123456");
        EditText search = (EditText) main.findViewById(R.id.partner_home_input);
        // Each case is {input, expected toast}: empty input, 10 digits (wrong length), and 11
        // digits starting 14, which fails the 1[3578] pattern.
        String[][] cases = { { "", "请填写手机号码!" }, { "1380013800", "手机号码长度不对!" }, { "14800138000", "请输入正确的手机号码!" } };
        for (String[] c : cases) {
            search.setText(c[0]);
            main.findViewById(R.id.partner_home_partner_query).performClick();
            // Using the input as the message, this checks that the home screen stays in front, so
            // no customer screen opened.
            assertSame(c[0], main, host.settle());
            assertEquals(c[0], c[1], toast());
        }
        ProductDetailActivity product = open(host, ProductDetailActivity.class, "B003");
        // Noted so that assertSame later can prove an invalid phone opened no dialog.
        Dialog before = latestDialog();
        ((EditText) product.findViewById(R.id.phoneInput)).setText("138001380");
        // A 9-digit phone is rejected for its length before any dialog opens.
        product.findViewById(R.id.shareButton).performClick();
        assertEquals("手机号码长度不对!", toast());
        assertSame(before, latestDialog());
        AppDetailActivity app = open(host, AppDetailActivity.class, "A004");
        // The app's tjInput is left empty, so the SMS button stops with the empty-phone toast.
        app.findViewById(R.id.commentButton).performClick();
        host.settle();
        assertEquals("请填写手机号码!", toast());
        assertSame(before, latestDialog());
    }

    /** The visitor gets the log-in prompt for search, recommend and favourite, and nothing is sent. */
    @Test
    public void visitorGetsTheLoginPrompt() throws Exception {
        // Signing in with null name and password enters visitor mode.
        Activity main = host.signIn(null, null);
        assertTrue(AppConstants.isVisitor);
        ((EditText) main.findViewById(R.id.partner_home_input)).setText("13800138001");
        main.findViewById(R.id.partner_home_partner_query).performClick();
        assertSame(main, host.settle());
        Dialog prompt = latestDialog();
        assertTrue(texts(prompt).contains("立即登录"));
        // close_iv dismisses the prompt before the next screen is tried.
        prompt.findViewById(R.id.close_iv).performClick();

        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, "13800138001");
        tapRecommend(list(smart, R.id.product_list_view), "来电显示");
        assertTrue(texts(latestDialog()).contains("立即登录"));
        latestDialog().dismiss();

        ProductDetailActivity product = open(host, ProductDetailActivity.class, "B001");
        product.findViewById(R.id.sendCodeLayout).performClick();
        assertTrue(texts(latestDialog()).contains("立即登录"));
        latestDialog().dismiss();
        ((EditText) product.findViewById(R.id.phoneInput)).setText("13312349001");
        product.findViewById(R.id.smsRecommendButtonTwo).performClick();
        assertTrue(texts(latestDialog()).contains("立即登录"));
        latestDialog().dismiss();

        AppDetailActivity app = open(host, AppDetailActivity.class, "A001");
        app.findViewById(R.id.favorite_layout).performClick();
        assertTrue(texts(latestDialog()).contains("立即登录"));
        latestDialog().dismiss();
        ((EditText) app.findViewById(R.id.tjInput)).setText("13312349001");
        app.findViewById(R.id.commentButton).performClick();
        Dialog last = latestDialog();
        assertTrue(texts(last).contains("立即登录"));
        // 立即登录 opens the log-in screen with its back link
        last.findViewById(R.id.install_right_now).performClick();
        Activity again = host.settle();
        assertTrue(String.valueOf(again), again instanceof LoginActivity);
        assertEquals(View.VISIBLE, again.findViewById(R.id.back).getVisibility());
        // No record for the phone proves that none of the visitor's actions sent a recommendation.
        assertNull(firstRecord("13312349001"));
    }

    /** The chooser in the customer's product list offers the modes the product allows. */
    @Test
    public void recommendOptionsFollowTheProduct() {
        host.signIn("demo_agent", "123456");
        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, "13312349002");
        ListView products = list(smart, R.id.product_list_view);
        // name, then whether 短信推荐 (3), 验证码推荐 (2) and 零下发 (0) are offered
        Object[][] cases = { { "炫彩铃声", true, true, true }, { "4G畅享套餐59元", false, false, true },
                { "流量包20元300M", false, true, false }, { "来电显示", true, false, false } };
        // Each chooser is closed before the next row is tapped, so latestDialog always reads the
        // chooser for the current product.
        for (Object[] c : cases) {
            tapRecommend(products, (String) c[0]);
            Dialog choose = latestDialog();
            // The radio ids map to modes as follows: dialog_radio_paid is SMS, dialog_radio_points
            // is code, and dialog_radio_trial is zero-send.
            assertEquals(c[0] + " sms", c[1], choose.findViewById(R.id.dialog_radio_paid).getVisibility() == View.VISIBLE);
            assertEquals(c[0] + " code", c[2], choose.findViewById(R.id.dialog_radio_points).getVisibility() == View.VISIBLE);
            assertEquals(c[0] + " zero", c[3], choose.findViewById(R.id.dialog_radio_trial).getVisibility() == View.VISIBLE);
            choose.findViewById(R.id.dialog_button_close).performClick();
            assertFalse(choose.isShowing());
        }
        // nothing ticked: the chooser stays and asks for a mode
        tapRecommend(products, "炫彩铃声");
        Dialog choose = latestDialog();
        // With no mode ticked, the recommend button shows a toast and leaves the chooser open.
        choose.findViewById(R.id.dialog_button_recommend).performClick();
        assertEquals("请选择推荐方式...", toast());
        assertTrue(choose.isShowing());
        choose.dismiss();
        // a product with no mode opens no chooser
        tapRecommend(products, "云盘会员");
        // A product with no allowed mode shows a toast instead of a chooser, so the latest dialog
        // is still the one dismissed above.
        assertEquals("当前产品不可用", toast());
        assertSame(choose, latestDialog());
    }

    /** The product detail shows one, two or three recommend buttons after the product's modes. */
    @Test
    public void detailButtonsFollowTheProduct() {
        host.signIn("demo_agent", "123456");
        ProductDetailActivity three = open(host, ProductDetailActivity.class, "B004");
        // B004 allows all three modes, so the three-button layout shows. The ids and their labels
        // differ: codeRecommendButton shows zero-send and zeroSendButton shows code.
        assertEquals(View.VISIBLE, three.findViewById(R.id.tabLayout).getVisibility());
        assertEquals("短信推荐", text(three, R.id.smsRecommendButton));
        assertEquals("零下发", text(three, R.id.codeRecommendButton));
        assertEquals("验证码推荐", text(three, R.id.zeroSendButton));
        ProductDetailActivity one = open(host, ProductDetailActivity.class, "B002");
        // B002 allows one mode, so only shareButton shows, labelled with that mode. B006 allows
        // none, so all three button areas are hidden.
        assertEquals(View.VISIBLE, one.findViewById(R.id.shareButton).getVisibility());
        assertEquals("验证码推荐", text(one, R.id.shareButton));
        assertEquals(View.GONE, one.findViewById(R.id.rechargeTab).getVisibility());
        ProductDetailActivity none = open(host, ProductDetailActivity.class, "B006");
        assertEquals(View.GONE, none.findViewById(R.id.shareButton).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rechargeTab).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tabLayout).getVisibility());
    }

    /** The effective-mode choice follows the product's effect flag: first only, second only, or both. */
    @Test
    public void effectiveModeFollowsTheProduct() {
        host.signIn("demo_agent", "123456");
        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, "13312349003");
        ListView products = list(smart, R.id.product_list_view);
        tapRecommend(products, "来电显示");
        ((RadioButton) latestDialog().findViewById(R.id.dialog_radio_paid)).setChecked(true);
        latestDialog().findViewById(R.id.dialog_button_recommend).performClick();
        Dialog sms = latestDialog();
        // For this product, the SMS dialog disables the first effective option and pre-checks the
        // second.
        assertFalse(sms.findViewById(R.id.firstOption).isEnabled());
        assertTrue(((RadioButton) sms.findViewById(R.id.secondOption)).isChecked());
        sms.findViewById(R.id.closePaymentDialog).performClick();
        tapRecommend(products, "流量包20元300M");
        ((RadioButton) latestDialog().findViewById(R.id.dialog_radio_points)).setChecked(true);
        latestDialog().findViewById(R.id.dialog_button_recommend).performClick();
        Dialog code = latestDialog();
        // The code dialog for this product does the reverse: the first option is checked and the
        // second is disabled.
        assertTrue(((RadioButton) code.findViewById(R.id.op0_rb)).isChecked());
        assertFalse(code.findViewById(R.id.op1_rb).isEnabled());
        code.findViewById(R.id.close_iv).performClick();
        ProductDetailActivity both = open(host, ProductDetailActivity.class, "B008");
        ((EditText) both.findViewById(R.id.phoneInput)).setText("13312349003");
        both.findViewById(R.id.smsRecommendButtonTwo).performClick();
        sms = latestDialog();
        // B008 allows both effective modes. Both options are enabled, and the first is checked by
        // default.
        assertTrue(sms.findViewById(R.id.firstOption).isEnabled());
        assertTrue(sms.findViewById(R.id.secondOption).isEnabled());
        assertTrue(((RadioButton) sms.findViewById(R.id.firstOption)).isChecked());
    }

    /** Code step: an empty code sends nothing, a wrong one keeps the input page; then a cooldown. */
    @Test
    public void verificationCodeErrorsAndCooldown() throws Exception {
        host.signIn(freshAccount()[0], "abc123");
        String phone = "13312349004";
        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, phone);
        ListView products = list(smart, R.id.product_list_view);
        tapRecommend(products, "流量包20元300M");
        ((RadioButton) latestDialog().findViewById(R.id.dialog_radio_points)).setChecked(true);
        latestDialog().findViewById(R.id.dialog_button_recommend).performClick();
        Dialog code = latestDialog();
        // Requesting the code creates the processing record and switches the dialog to its input
        // page.
        code.findViewById(R.id.next_tv).performClick();
        host.settle();
        EditText input = (EditText) code.findViewById(R.id.code_et);
        code.findViewById(R.id.title_tv).performClick();
        host.settle();
        // An empty code gets an error on the input field itself, and nothing is submitted.
        assertNotNull(input.getError());
        String right = AppHost.server().codeFor(phone);
        // Swaps the first digit for another so the code is always wrong: a leading 9 becomes 0 and
        // anything else becomes 9, so "123456" becomes "923456".
        input.setText((right.charAt(0) == '9' ? "0" : "9") + right.substring(1));
        code.findViewById(R.id.title_tv).performClick();
        host.settle();
        assertEquals("验证码错误或已过期", toast());
        // A wrong code keeps the dialog and its input page, and the record stays processing.
        assertTrue(code.isShowing());
        assertNotNull(code.findViewById(R.id.code_et));
        assertEquals("处理中", firstRecord(phone).getString("status"));
        code.findViewById(R.id.close_iv).performClick();
        assertFalse(code.isShowing());
        // the same customer cannot get another code at once
        tapRecommend(products, "视频定向流量包");
        ((RadioButton) latestDialog().findViewById(R.id.dialog_radio_points)).setChecked(true);
        Dialog choose = latestDialog();
        choose.findViewById(R.id.dialog_button_recommend).performClick();
        assertTrue(toast(), toast().matches("[1-6]?[0-9]秒后可再次推荐"));
        assertSame(choose, latestDialog());
    }

    /** In the product detail the code button counts down for the phone that got a code, not for others. */
    @Test
    public void detailCodeCooldownIsPerPhone() throws Exception {
        host.signIn(freshAccount()[0], "abc123");
        // B002 allows only the code mode, so shareButton starts it.
        ProductDetailActivity detail = open(host, ProductDetailActivity.class, "B002");
        EditText phone = (EditText) detail.findViewById(R.id.phoneInput);
        TextView button = (TextView) detail.findViewById(R.id.shareButton);
        phone.setText("13312349005");
        button.performClick();
        Dialog code = latestDialog();
        code.findViewById(R.id.next_tv).performClick();
        host.settle(200, 2000);
        code.findViewById(R.id.close_iv).performClick();
        // After the code is sent and the dialog closed, the button shows the remaining seconds,
        // from 0 to 59, followed by S.
        assertTrue(button.getText().toString(), button.getText().toString().matches("[1-5]?[0-9]S"));
        Dialog before = latestDialog();
        button.performClick();
        // During the countdown a tap opens no dialog.
        assertSame(before, latestDialog());
        phone.setText("13312349006");
        // A different phone restores the label at once, and a tap opens a new code dialog at its
        // first step.
        assertEquals("验证码推荐", button.getText().toString());
        button.performClick();
        assertTrue(latestDialog() != before);
        assertTrue(texts(latestDialog()).contains("下一步"));
        latestDialog().dismiss();
        phone.setText("13312349005");
        host.settle(200, 1000);
        // Switching back to the first phone shows its countdown again, so the cooldown is kept per
        // phone rather than per button.
        assertTrue(button.getText().toString(), button.getText().toString().matches("[1-5]?[0-9]S"));
    }

    /** A favourite stored on the server shows as such, and the first tap removes it (product and app). */
    @Test
    public void favouriteStateComesFromTheServer() throws Exception {
        host.signIn(freshAccount()[0], "abc123");
        String key = AppConstants.sessionKey;
        // Both items are stored as favourites on the server before the screens open, so the
        // screens must read their state from it.
        post("appProduct!prodStore", "sessionkey", key, "productCode", "B008", "isStore", "0");
        post("appProduct!prodStore", "sessionkey", key, "productCode", "A008", "isStore", "0");
        ProductDetailActivity product = open(host, ProductDetailActivity.class, "B008");
        // The divider's background marks the favourite state, and the first tap switches it to the
        // unfavourite drawable.
        assertEquals(R.drawable.detail_col, background(product.findViewById(R.id.divider)));
        product.findViewById(R.id.sendCodeLayout).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("取消收藏成功"));
        assertEquals(R.drawable.detail_uncol, background(product.findViewById(R.id.divider)));
        AppDetailActivity app = open(host, AppDetailActivity.class, "A008");
        app.findViewById(R.id.favorite_layout).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("取消收藏成功"));
        // The app detail also reports -1 as its result action after removing.
        assertEquals(-1, shadowOf(app).getResultIntent().getIntExtra("action", 0));
        assertFalse(myStore().contains("B008"));
        assertFalse(myStore().contains("A008"));
    }

    /** Contacts: invalid numbers are dropped, a single number fills the field, none gives a toast. */
    @Test
    public void contactNumbers() throws Exception {
        Robolectric.buildContentProvider(RecommendJobsTest.FakeContacts.class).create(ContactsContract.AUTHORITY);
        RecommendJobsTest.FakeContacts.PHONES.clear();
        // Contact 8's two rows leave one usable number, so the field is filled directly and no
        // chooser opens.
        RecommendJobsTest.FakeContacts.PHONES.add(new String[] { "8", "+86 138 0013 8005" });
        RecommendJobsTest.FakeContacts.PHONES.add(new String[] { "8", "138 0013 8005" });
        RecommendJobsTest.FakeContacts.PHONES.add(new String[] { "9", "020-8888 1234" });
        host.signIn("demo_agent", "123456");
        ProductDetailActivity detail = open(host, ProductDetailActivity.class, "B001");
        EditText phone = (EditText) detail.findViewById(R.id.phoneInput);
        Dialog before = latestDialog();
        detail.findViewById(R.id.contactButton).performClick();
        host.settle();
        pickContact(detail, "8");
        assertEquals("13800138005", phone.getText().toString());
        assertSame(before, latestDialog());
        // Contact 9 has only a landline, and contact 10 has no rows at all (has_phone_number 0).
        // Both give the same toast, and neither changes the field.
        pickContact(detail, "9");
        assertEquals("没有可用的手机号码", toast());
        pickContact(detail, "10");
        assertEquals("没有可用的手机号码", toast());
        assertEquals("13800138005", phone.getText().toString());
    }

    /** Opened without a keyword, a search with a valid number loads that customer. */
    @Test
    public void searchWithoutAStartingKeyword() {
        host.signIn("demo_agent", "123456");
        // Opened with an empty intent, so there is no "data" extra and no customer loads until the
        // search.
        SmartRecommendActivity smart = host.launch(SmartRecommendActivity.class, new Intent());
        host.settle();
        ((EditText) smart.findViewById(R.id.smart_keyword_input)).setText("13800138005");
        smart.findViewById(R.id.smart_search_button).performClick();
        host.settle();
        // lastKeyword holds the number the search used.
        assertEquals("13800138005", smart.lastKeyword);
        assertTrue(RecommendJobsTest.rowWith(list(smart, R.id.product_list_view), "流量包20元300M") >= 0);
    }

    /** A customer the server does not know shows the error page, and a tap asks again. */
    @Test
    public void unknownCustomerProfile() throws Exception {
        host.signIn("demo_agent", "123456");
        SmartRecommendActivity smart = open(host, SmartRecommendActivity.class, "13312349007");
        smart.findViewById(R.id.smart_tab_right).performClick();
        host.settle();
        // A phone the server does not know leaves the profile page showing the error text.
        assertTrue(texts(smart).toString(), texts(smart).contains("数据获取失败了~"));
        smart.findViewById(R.id.error_layout).performClick();
        // Tapping the error layout hides it while the profile is requested again. After settling
        // it shows again, because the customer is still unknown.
        assertEquals(View.GONE, smart.findViewById(R.id.error_layout).getVisibility());
        host.settle();
        assertEquals(View.VISIBLE, smart.findViewById(R.id.error_layout).getVisibility());
    }
}
