package com.torletia.salehelper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.server();
        host = new AppHost();
    }

    /** Signs in from the login screen as a user does; returns Main. */
    private Activity login(String user, String pwd) {
        com.torletia.salehelper.dialog.Utils.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("alias", "1027").commit();
        Activity login = host.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.account_edit)).setText(user);
        ((EditText) login.findViewById(R.id.password_edit)).setText(pwd);
        login.findViewById(R.id.login_button).performClick();
        return host.settle();
    }

    static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String refl(Object o) {
        StringBuilder sb = new StringBuilder(o.getClass().getSimpleName() + "{");
        for (Class<?> c = o.getClass(); c != Object.class; c = c.getSuperclass())
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                try { sb.append(f.getName()).append('=').append(f.get(o)).append(' '); } catch (Exception e) { }
            }
        return sb.append('}').toString();
    }

    static void dump(View v, String ind) {
        if (v instanceof android.widget.ListView) {
            android.widget.ListAdapter a = ((android.widget.ListView) v).getAdapter();
            System.out.println(ind + "LIST " + v + " vis=" + v.getVisibility() + " h=" + v.getHeight() + " n=" + (a == null ? -1 : a.getCount()));
            for (int i = 0; a != null && i < a.getCount(); i++) {
                Object o = a.getItem(i);
                System.out.println(ind + "  " + (o == null ? null : refl(o)));
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void show(String tag, Activity a) {
        System.out.println(tag + " " + a.getClass().getSimpleName() + " " + AppHost.texts(a.getWindow().getDecorView()));
    }

    static View row(View root, String text) {
        View cell = findText(root, text);
        while (!(cell.getParent() instanceof android.widget.AdapterView)) cell = (View) cell.getParent();
        return cell;
    }

    View tile(Activity main, String title) {
        View cell = findText(main.getWindow().getDecorView(), title);
        while (!(cell.getParent() instanceof android.widget.GridView)) cell = (View) cell.getParent();
        return cell;
    }

    @Test
    public void explore() {
        Activity main = login("demo_agent", "123456");
        tile(main, "订购量").performClick();
        Activity ydg = host.settle();
        show("YDG", ydg);
        android.widget.ListView lv = (android.widget.ListView) ydg.findViewById(R.id.myListView);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity det = host.settle();
        show("DET", det);
        det.finish();
        ydg = host.settle();
        ydg.findViewById(R.id.tab_three).performClick();
        host.settle();
        dump(ydg.getWindow().getDecorView(), "");
        ydg.findViewById(R.id.link_two).performClick();
        Activity myrec = host.settle();
        show("MYREC", myrec);
        myrec.findViewById(R.id.addValueLayout).performClick();
        Activity av = host.settle();
        show("AV", av);
        dump(av.getWindow().getDecorView(), "");
        lv = (android.widget.ListView) av.findViewById(R.id.myListView);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        det = host.settle();
        show("RDET", det);
        det.finish(); host.settle(); av.finish(); host.settle();
        myrec.findViewById(R.id.appLayout).performClick();
        av = host.settle();
        show("APP", av);
        dump(av.getWindow().getDecorView(), "");
        av.finish(); host.settle();
        myrec.findViewById(R.id.phoneChargeLayout).performClick();
        av = host.settle();
        show("PC", av);
        dump(av.getWindow().getDecorView(), "");
        av.finish(); host.settle();
        myrec.findViewById(R.id.reserveLayout).performClick();
        av = host.settle();
        show("RES", av);
        av.finish(); host.settle();
        System.out.println("assist vis " + myrec.findViewById(R.id.assistRecordLayout).getVisibility());
    }

    @Test
    public void explore2() {
        Activity main = login("demo_agent", "123456");
        tile(main, "预计佣金").performClick();
        Activity y = host.settle();
        show("YJYJ", y);
        y.findViewById(2131230850).performClick();
        Activity mc = host.settle();
        show("MYCOMM", mc);
        mc.findViewById(R.id.add_value_layout).performClick();
        Activity a = host.settle(); show("ADDV", a); dump(a.getWindow().getDecorView(), ""); a.finish(); host.settle();
        mc.findViewById(R.id.apps_layout).performClick();
        a = host.settle(); show("APPS", a); dump(a.getWindow().getDecorView(), ""); a.finish(); host.settle();
        mc.findViewById(R.id.apps_help_layout).performClick();
        a = host.settle(); show("HELP", a); dump(a.getWindow().getDecorView(), ""); a.finish(); host.settle();
        mc.findViewById(R.id.phone_charge_layout).performClick();
        a = host.settle(); show("PCH", a); dump(a.getWindow().getDecorView(), ""); a.finish(); host.settle();
    }

    @Test
    public void explore3() {
        Activity main = login("gd_agent2", "123456");
        tile(main, "预计佣金").performClick();
        Activity y = host.settle();
        show("YJYJ", y);
        y.findViewById(2131230850).performClick();
        Activity mc = host.settle();
        show("MYCOMM", mc);
    }

    @Test
    public void explore4() {
        Activity main = login("ah_agent", "123456");
        show("MAIN", main);
        System.out.println("DLG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        main.findViewById(R.id.tab_four_layout).performClick();
        host.settle();
        main.findViewById(R.id.mg_rl_userinfo).performClick();
        Activity ui = host.settle();
        show("UI", ui);
        ui.findViewById(R.id.commission_item).performClick();
        Activity ca = host.settle();
        show("CA", ca);
        ca.findViewById(R.id.modifyBank).performClick();
        Activity mb = host.settle();
        show("MB", mb);
        ((EditText) mb.findViewById(R.id.bankusername_edt)).setText("赵磊");
        mb.findViewById(R.id.bankname_tv).performClick();
        host.settle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("BANKDLG " + AppHost.texts(d.getWindow().getDecorView()));
        row(d.getWindow().getDecorView(), "招商银行").performClick();
        host.settle();
        mb.findViewById(R.id.bankaddress_tv).performClick();
        host.settle();
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("CITYDLG " + AppHost.texts(d.getWindow().getDecorView()));
        row(d.getWindow().getDecorView(), "芜湖").performClick();
        host.settle();
        ((EditText) mb.findViewById(R.id.branch_bankname_edt)).setText("芜湖支行");
        ((EditText) mb.findViewById(R.id.banknumber_tv)).setText("6225880011223344");
        show("MB2", mb);
        mb.findViewById(R.id.submit_button).performClick();
        Activity back = host.settle(3000, 20000);
        System.out.println("DLG " + AppHost.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        System.out.println("result " + org.robolectric.Shadows.shadowOf(mb).getResultCode());
        org.robolectric.Shadows.shadowOf(back).receiveResult(new Intent(back, mb.getClass()), org.robolectric.Shadows.shadowOf(mb).getResultCode(), null);
        back = host.settle();
        show("BACK", back);
        back.findViewById(R.id.alpay).performClick();
        Activity ap = host.settle();
        show("AP", ap);
        ((EditText) ap.findViewById(R.id.payusername_edt)).setText("赵磊");
        ((EditText) ap.findViewById(R.id.paynumber_tv)).setText("zhaolei@example.com");
        ap.findViewById(R.id.submit_button).performClick();
        back = host.settle(3000, 20000);
        org.robolectric.Shadows.shadowOf(back).receiveResult(new Intent(back, ap.getClass()), org.robolectric.Shadows.shadowOf(ap).getResultCode(), null);
        back = host.settle();
        show("BACK2", back);
        back.findViewById(R.id.modifyBank).performClick();
        show("MB3", host.settle());
    }
}
