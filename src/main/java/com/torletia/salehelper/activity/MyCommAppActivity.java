/*
 * Shows app commission per billing period in four columns: period, total commission, paid
 * commission and activation count. onCreate assigns the loading dialog, inflates and injects the
 * layout, and initView sets the labels, wires the picker button and the empty panel, attaches the
 * adapter and sends the first request. refreshData calls getAppCommission with the current period
 * through MyCommAppListCallback. showState uses the same codes as the other commission lists: 1 no
 * network, 2 failed load, 3 no data, anything else shows the list.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.YearMonthPicker;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

public class MyCommAppActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;

    @ViewInject(R.id.label_pick_period)
    private TextView periodLabel;

    @ViewInject(R.id.label_myComm)
    private TextView commissionLabel;

    @ViewInject(R.id.label_period_total)
    private TextView withdrawnLabel;

    @ViewInject(R.id.label_comm_total)
    private TextView activeCountLabel;

    @ViewInject(R.id.empty_layout)
    private LinearLayout emptyLayout;

    @ViewInject(R.id.empty_icon)
    private View emptyIcon;

    @ViewInject(R.id.empty_title)
    private TextView emptyTitle;

    @ViewInject(R.id.empty_hint)
    private TextView emptyHint;

    /**
     * The adapter receives this activity; items is a raw list created alongside it in initView.
     */
    MyCommAppAdapter adapter;
    List items;
    Dialog progressDialog;

    @ViewInject(R.id.add_amount_button)
    private TextView addButton;

    @ViewInject(R.id.list_add_amount)
    private ListView listView;

    @ViewInject(R.id.label_add_amount)
    TextView label;

    /**
     * 0 means no pick yet. These values seed the picker, and period is sent unchanged on the first
     * request, so it starts empty.
     */
    int pickedYear = 0, pickedMonth = 0;
    String period = "";


    void showState(int state) {
        // The list is hidden and the panel shown first; only the default case restores the list.
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        switch (state) {
            case 1:
                emptyIcon.setBackgroundResource(R.drawable.no_network);
                emptyTitle.setText("都神马年代了,还塞网络~");
                emptyHint.setText("点击屏幕重新加载");
                break;

            case 2:
                emptyIcon.setBackgroundResource(R.drawable.jzsb);
                emptyTitle.setText("数据获取失败了~");
                emptyHint.setText("点击屏幕重新加载");
                break;

            case 3:
                // An empty result disables taps on the panel, so no retry is offered.
                emptyLayout.setClickable(false);
                emptyIcon.setBackgroundResource(R.drawable.data_empty);
                emptyTitle.setText("暂无数据");
                emptyHint.setText("");
                break;

            default:
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void initView() {
        initTitle(titleBar);
        periodLabel.setText("账期");
        commissionLabel.setText("佣金总额");
        withdrawnLabel.setText("已发佣金");
        activeCountLabel.setText("激活数");
        addButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        items = new ArrayList();
        adapter = new MyCommAppAdapter(this);
        listView.setAdapter(adapter);
        // The first request is sent from inside initView, after the adapter is set, so
        // progressDialog must already be assigned before initView runs.
        refreshData();
    }

    protected void refreshData() {
        progressDialog.show();
        // The date callback and the empty panel both reach this method to reload with the current
        // period.
        MmsApi.getInstance().getAppCommission(this, period, new MyCommAppListCallback(this));
    }

    public void onClick(View v) {

        // Unlike MyCommAddValueActivity, this onClick does not call super.onClick, so only these
        // two ids are handled.
        switch (v.getId()) {
            case R.id.add_amount_button:
                YearMonthPicker yearMonthPicker = new YearMonthPicker(new MyCommAppDateCallback(this));
                yearMonthPicker.setInitialDate(pickedYear, pickedMonth);
                yearMonthPicker.show(this);
                break;
            case R.id.empty_layout:
                // Hides the panel before the reload starts.
                emptyLayout.setVisibility(View.GONE);
                refreshData();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which shows this dialog through refreshData.
        progressDialog = loadingDialog;
        setContentView(R.layout.activity_my_comm_app);
        ViewUtils.inject(this);
        initView();
    }
}
