/*
 * Collects a feedback message plus one of four category tabs and submits them through
 * MmsApi.saveRequest. initViews sizes the title bar for the status bar, spaces the four tabs
 * across the screen width and preselects the fourth tab. Tab clicks go to selectTab, which keeps
 * one tab selected and stores its id in selectedTabId. Submitting checks that a tab is chosen and
 * that text is entered, shows progressDialog and maps the tab id to a type code. sendFeedback then
 * URL-encodes the text and sends both with an AdviceCallback.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.DensityUtil;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.view.CustomTitle;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity for user to submit advice.
 */
public class AdviceActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;
    @ViewInject(R.id.type_title)
    private LinearLayout typeContainer;
    @ViewInject(R.id.valueAdded_tab)
    private TextView typeTabOne;
    @ViewInject(R.id.datatraffic_tab)
    private TextView typeTabTwo;
    @ViewInject(R.id.broadband_tab)
    private TextView typeTabThree;
    @ViewInject(R.id.other_tab)
    private TextView typeTabFour;

    @ViewInject(R.id.et_advice)
    EditText feedbackInput;
    @ViewInject(R.id.tv_doSuggest)
    private TextView submitButton;

    /**
     * This is the inherited loadingDialog, assigned in onCreate before any submit can call show()
     * on it.
     */
    Dialog progressDialog;
    /** 记录当前被选中的tab */
    private int selectedTabId = -1;
    /** 反馈类型 0其它 1增值业务 2数据流量 3宽带业务 */
    private String feedbackType = "0";
    private String feedbackContent = "";

    private void selectTab(View v) {
        // Clicking the tab that is already selected does nothing. Otherwise all four tabs are
        // cleared before the clicked one is selected, so only one stays selected.
        if (selectedTabId != v.getId()) {
            typeTabOne.setSelected(false);
            typeTabTwo.setSelected(false);
            typeTabThree.setSelected(false);
            typeTabFour.setSelected(false);
            selectedTabId = v.getId();
            v.setSelected(true);
        }
    }

    /* 过滤特殊字符 */
    public static String stripSpecialChars(String str) {
        // Removes every character in this class, half-width and full-width symbols alike, then
        // trims. For example, "a#b（c）" becomes "abc".
        String regEx = "[`~@#$%^&*()+=|{}''\\[\\]<>/~@#￥%&*（）——+|{}【】‘”“’_]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    private void initViews() {
        // The bar grows by statusBarHeight and is padded at the top by the same amount. Its content
        // keeps the original title height below that strip.
        titleBar.getLayoutParams().height = (int) (getResources().getDimension(
                R.dimen.custom_title_height) + statusBarHeight);
        titleBar.setPadding(0, statusBarHeight, 0, 0);

        feedbackInput.addTextChangedListener(new AdviceTextWatcher(this));

        // Both specs are UNSPECIFIED, so measure gives each tab its natural text width whatever
        // the parent's size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        typeTabOne.measure(w, h);
        int firstTabWidth = typeTabOne.getMeasuredWidth();
        typeTabFour.measure(w, h);
        int lastTabWidth = typeTabFour.getMeasuredWidth();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int displayWidth = wm.getDefaultDisplay().getWidth();
        // Takes the free width left after a 20dp allowance, three tabs as wide as the first, the
        // fourth tab and 10px more. Divided by 3, it is the gap before each of tabs two to four.
        // Example: width 1080, 20dp = 60px, first tab 180, last tab 200 gives 1080-60-740-10 =
        // 270, so the margin is 90.
        int margin = displayWidth - DensityUtil.dip2px(this, 20)
                - (lastTabWidth + 3 * firstTabWidth) - 10;
        margin /= 3;

        // Tabs two to four share this one LayoutParams instance, and each gets only a left margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, 0, 0, 0);
        typeTabTwo.setLayoutParams(lp);
        typeTabThree.setLayoutParams(lp);
        typeTabFour.setLayoutParams(lp);
        typeContainer.setVisibility(View.VISIBLE);

        typeTabOne.setOnClickListener(this);
        typeTabTwo.setOnClickListener(this);
        typeTabThree.setOnClickListener(this);
        typeTabFour.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Tab four is preselected, so selectedTabId starts as its id rather than -1, and the
        // submitted type stays "0" unless another tab is chosen.
        selectedTabId = typeTabFour.getId();
        typeTabFour.setSelected(true);
    }

    /* 提交意见反馈 */
    private void submitFeedback() {
        // The checks run in order: a tab first, then non-blank text. A failing check shows a toast
        // and sends nothing.
        if (selectedTabId == -1) {
            ToastUtil.show(this, "请选择反馈类型");
        } else if ("".equals(feedbackInput.getText().toString().trim())) {
            ToastUtil.show(this, "请输入反馈意见");
        } else {
            progressDialog.show();
            // Maps the tab to a type code: value-added is 1, data traffic is 2, broadband is 3,
            // and other or any unknown id is 0.
            switch (selectedTabId) {
                case R.id.datatraffic_tab: {
                    feedbackType = "2";
                    break;
                }
                case R.id.broadband_tab: {
                    feedbackType = "3";
                    break;
                }
                case R.id.valueAdded_tab: {
                    feedbackType = "1";
                    break;
                }
                case R.id.other_tab: {
                    feedbackType = "0";
                    break;
                }
                default:
                    feedbackType = "0";
                    break;
            }
            sendFeedback();
        }
    }

    private void sendFeedback() {
        try {
            // The trimmed text is URL-encoded as UTF-8, so "a b&c" becomes "a+b%26c". If encoding
            // throws, an empty content is sent rather than stopping the request.
            feedbackContent = URLEncoder.encode(feedbackInput.getText()
                    .toString().trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            feedbackContent = "";
        }
        // The callback receives this activity, so it can act on the server response.
        MmsApi.getInstance().saveRequest(this, feedbackType,
                feedbackContent, new AdviceCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.valueAdded_tab:
            case R.id.datatraffic_tab:
            case R.id.broadband_tab:
            case R.id.other_tab: {
                selectTab(v);
                break;
            }
            case R.id.tv_doSuggest: {
                submitFeedback();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before setContentView, because submitFeedback later calls show() on it.
        progressDialog = loadingDialog;
        setContentView(R.layout.tougao_layout);
        ViewUtils.inject(this);
        initViews();
    }

}
