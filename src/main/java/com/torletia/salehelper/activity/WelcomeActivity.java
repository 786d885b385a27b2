/*
 * Welcome screen that runs a four-page intro while deciding which screen comes next. With a saved
 * alias it logs in at once, otherwise it asks LocationHelper for a province first. The intro and
 * the background work meet through introDone, enterReady and nextIntent. These fields are
 * package-private so that callbacks given this activity can set them. finishIntro starts
 * nextIntent when it is ready and otherwise shows the loading dialog.
 */
package com.torletia.salehelper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ClickThrottle;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.location.LocationHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {

    private ViewPager introPager;

    private SharedPreferences prefs;

    /**
     * Dots for the four intro pages; onCreate marks the first as selected and the second as
     * normal.
     */
    ImageView indicator1, indicator2, indicator3, indicator4;

    Button enterButton;

    /**
     * Not set within this class. finishIntro starts nextIntent only when this is true, so whatever
     * sets it must set nextIntent first.
     */
    boolean enterReady = false;

    /**
     * login fills userName and password from preferences or the visitor fallback. userAlias comes
     * from the "alias" preference and is what saveAlias writes back.
     */
    String userName, password, userAlias;

    /**
     * Target for finishIntro; it must be non-null whenever enterReady is true, because
     * startNextActivity calls putExtra on it.
     */
    Intent nextIntent;

    private boolean firstRun = true;

    private Dialog loadingDialog;

    boolean introDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ActivityStack.activities.add(this);
        prefs = Utils.getPreferences(this);
        if (prefs != null) {
            userAlias = prefs.getString("alias", "");
        }
        // Login sends userAlias to the API, so with no alias saved the location path runs instead.
        if (Utils.isNotEmpty(userAlias)) {
            login();
        } else {
            locateProvince();
        }
        introPager = (ViewPager) findViewById(R.id.dot_indicator_host);
        introPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
        indicator1 = (ImageView) findViewById(R.id.indicator_1);
        indicator2 = (ImageView) findViewById(R.id.indicator_2);
        indicator3 = (ImageView) findViewById(R.id.indicator_3);
        indicator4 = (ImageView) findViewById(R.id.indicator_4);
        LayoutInflater inflater = LayoutInflater.from(this);
        View page1 = inflater.inflate(R.layout.welcome_page1, null);
        View page2 = inflater.inflate(R.layout.welcome_page2, null);
        View page3 = inflater.inflate(R.layout.welcome_page3, null);
        View page4 = inflater.inflate(R.layout.welcome_page4, null);
        enterButton = (Button) findViewById(R.id.enter_btn);
        enterButton.setVisibility(View.INVISIBLE);
        enterButton.setOnClickListener(new WelcomeClickListener(this));
        ArrayList<View> views = new ArrayList<View>();
        views.add(page1);
        views.add(page2);
        views.add(page3);
        views.add(page4);
        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(this, views);
        introPager.setAdapter(pagerAdapter);
        // Only the first two dots are set here; the third and fourth keep whatever the layout
        // gives them.
        indicator1.setImageDrawable(getResources().getDrawable(
                R.drawable.indicator_selected));
        indicator2.setImageDrawable(getResources().getDrawable(
                R.drawable.indicator_normal));
    }

    /**
     * The MobclickAgent calls in onPause and onResume are paired per lifecycle, so keep them
     * together.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first event of a back press. Returning true
        // without calling super keeps the platform's own back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityStack.removeActivity(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The isTraveler extra comes from AppConstants.isVisitor at the moment of the call. This
     * activity finishes right after starting the next one.
     */
    final void startNextActivity(Intent intent) {
        intent.putExtra("isTraveler", AppConstants.isVisitor);
        showLoadingDialog();
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is throttled. When ClickThrottle reports a rapid repeat, returning true
        // swallows the start of the gesture so no child sees the tap.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ClickThrottle.isRapidClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void locateProvince() {
        // Called from onCreate only when no alias is saved; the result arrives in
        // WelcomeLocationCallback, which is built with this activity.
        LocationHelper.start(this, 5000, new WelcomeLocationCallback(this));
    }

    final void saveAlias() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("alias", userAlias);
        editor.commit();
    }

    final void finishIntro() {
        introDone = true;
        // Example: if the intro finishes before login replies, introDone becomes true while
        // enterReady is still false, so the loading dialog is shown.
        if (enterReady) {
            startNextActivity(nextIntent);
        } else {
            showLoadingDialog();
        }
    }

    public void login() {
        userName = prefs.getString("userName", "");
        password = prefs.getString("password", "");
        // Fall back to the shared visitor account when no saved credentials are usable
        if (!prefs.getBoolean("isAuto", true) || "".equals(userName)
                || "".equals(password)) {
            // Example: isAuto saved as false switches to the visitor account even when saved
            // credentials exist; a missing isAuto counts as true.
            userName = "appvistor_qnw";
            password = "appvistor_qnw";
        }
        // WelcomeCallback receives this activity so it can act on the login reply.
        MmsApi.getInstance().login(this, userName, password,
                userAlias, new WelcomeCallback(this));
    }

    /**
     * Back and outside touches cannot close this dialog. Each call creates a new one in place of
     * the one shown before; the last one is dismissed when the screen is destroyed.
     */
    public void showLoadingDialog() {
        View dialogView = View.inflate(this, R.layout.loading_dialog, null);
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = dialog;
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving this activity's
        // window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

}
