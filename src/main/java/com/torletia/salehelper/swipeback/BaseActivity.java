/*
 * Base screen for activities that can be dismissed with an edge swipe. onCreate adds the activity
 * to ActivityStack.activities, builds a loading dialog, clears the window backgrounds and wraps
 * the window content in a SwipeBackLayout. Opening and closing slide from the right, and resume
 * and pause are reported to Umeng analytics. Touch-downs that ClickThrottle reports as rapid are
 * swallowed. showStatusView swaps the whole content for a status panel; tapping it, through
 * HideOnClickListener, hides the panel and calls the retry listener.
 */
package com.torletia.salehelper.swipeback;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.ClickThrottle;
import com.torletia.salehelper.task.OnRetryListener;
import com.torletia.salehelper.view.CustomTitle;
import com.torletia.salehelper.R;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public SwipeBackLayout swipeBackLayout;
    /**
     * This activity's own loading dialog, built in onCreate.
     */
    protected Dialog loadingDialog;
    protected int statusBarHeight = 0;

    /**
     * Hook for subclasses to style the status panel's title. showStatusView calls it before
     * setting the title text, so that text wins over any text set here.
     */
    protected void initTitle(CustomTitle title) {
    }

    /**
     * Back presses and outside touches cannot close the dialog; only code can.
     */
    private void initLoadingDialog() {
        View inflate = View.inflate(BaseActivity.this, R.layout.progress_layout, null);
        loadingDialog = new Dialog(BaseActivity.this, R.style.progress_dialog);
        loadingDialog.setContentView(inflate);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the activity's whole content with the status layout. status 1 picks the network
     * icon and message, and 2 the failed-load ones. 3 is the empty state, where a zero iconId or
     * textId falls back to the built-in icon or text. Other values keep the layout's own defaults.
     * Taps on the panel do nothing when retryListener is null.
     */
    public void showStatusView(String titleName, int status, int iconId, int textId, int hintId, final OnRetryListener retryListener) {
        View content = View.inflate(this, R.layout.status_layout, null);
        CustomTitle title = (CustomTitle) content.findViewById(R.id.status_title);
        initTitle(title);
        title.setText(titleName);
        final LinearLayout layout = (LinearLayout) content.findViewById(R.id.status_layout);
        View iconView = content.findViewById(R.id.status_icon);
        TextView textView = (TextView) content.findViewById(R.id.status_text);
        TextView hintView = (TextView) content.findViewById(R.id.status_hint);
        layout.setOnClickListener(new HideOnClickListener(this, retryListener, layout));
        switch (status) {
            case 1:
                iconView.setBackgroundResource(R.drawable.ic_network);
                textView.setText("都神马年代了,还塞网络~");
                hintView.setText("点击屏幕重新加载");
                break;

            case 2:
                iconView.setBackgroundResource(R.drawable.ic_no_data);
                textView.setText("数据获取失败了~");
                hintView.setText("点击屏幕重新加载");
                break;

            case 3:
                if (iconId != 0) {
                    iconView.setBackgroundResource(iconId);
                } else {
                    iconView.setBackgroundResource(R.drawable.ic_empty);
                }
                if (textId != 0) {
                    textView.setText(textId);
                } else {
                    textView.setText("暂无数据");
                }
                hintView.setText("");
                break;

            default:
                break;
        }
        setContentView(content);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);
        initLoadingDialog();
        overridePendingTransition(R.anim.slide_in_right, 0);

        // A zero colour is fully transparent. With the decor background also removed, the only
        // background left is the one attachToActivity copies from the theme onto the moved
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        // Inflated without a parent. attachToActivity then moves the window's existing content
        // into it and puts it in the decor view in that content's place.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base, null);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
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

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /** 防止快速点击 **/
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ClickThrottle.isRapidClick()) {
            // Consuming the down means no view sees it, so no click or swipe can start from that
            // tap.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }
}
