/*
 * Plain Activity base without swipe-back or slide animations. onCreate adds the activity to
 * ActivityStack.activities and builds a loading dialog that back presses and outside touches
 * cannot close; showLoadingDialog and dismissLoadingDialog then toggle it. Resume and pause are
 * reported to Umeng analytics, and the default onClick hides the soft keyboard.
 */
package com.torletia.salehelper.swipeback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.R;

public abstract class BaseActivityWithoutBack extends Activity implements View.OnClickListener {
    protected int statusBarHeight = 0;

    private void initLoadingDialog() {
        View inflate = View.inflate(BaseActivityWithoutBack.this, R.layout.progress_layout, null);
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(inflate);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so it can be called after
     * any load outcome.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Needs onCreate to have run first. Before that the dialog is null.
     */
    public void showLoadingDialog() {
        loadingDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);
        initLoadingDialog();
    }

    /**
     * This activity's own loading dialog, built in onCreate.
     */
    public Dialog loadingDialog;

    /**
     * Subclasses that keep this behaviour close the keyboard for whichever view was tapped, using
     * that view's window token.
     */
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
