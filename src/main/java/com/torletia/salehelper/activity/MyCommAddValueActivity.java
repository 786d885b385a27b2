/*
 * Lists value-added commission for a billing period. onCreate takes the base loading dialog,
 * inflates and injects the layout, then initView sets the column labels, hides the two total
 * columns, wires the picker button and the empty panel, and attaches the adapter. refreshData
 * shows the dialog and calls getMyCommInfo with the current period through
 * MyCommAddValueListCallback. showState switches between the list and an empty panel: 1 is no
 * network, 2 is a failed load, 3 is no data, and any other value shows the list. Tapping the panel
 * after 1 or 2 reloads.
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

public class MyCommAddValueActivity extends BaseActivity {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;

    @ViewInject(R.id.label_add_amount)
    TextView label;

    @ViewInject(R.id.add_amount_button)
    private TextView addButton;

    @ViewInject(R.id.label_pick_period)
    private TextView periodLabel;

    @ViewInject(R.id.label_myComm)
    private TextView commissionLabel;


    @ViewInject(R.id.label_period_total)
    private TextView periodTotalLabel;


    @ViewInject(R.id.label_comm_total)
    private TextView commissionTotalLabel;


    @ViewInject(R.id.list_add_amount)
    private ListView listView;

    @ViewInject(R.id.empty_layout)
    private LinearLayout emptyLayout;

    @ViewInject(R.id.empty_icon)
    private View emptyIcon;

    @ViewInject(R.id.empty_title)
    private TextView emptyTitle;

    @ViewInject(R.id.empty_hint)
    private TextView emptyHint;

    Dialog progressDialog;


    MyCommAddValueAdapter adapter;
    /**
     * A raw list created in initView and left unparameterised.
     */
    List items;

    /**
     * Sent as-is in refreshData; it starts empty for the first request.
     */
    String period = "";
    /**
     * 0 means nothing has been picked yet. These values seed the YearMonthPicker each time it
     * opens.
     */
    int pickedYear = 0, pickedMonth = 0;


    void showState(int state) {
        // Hides the list and shows the panel up front; only the default case reverses both.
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
                // An empty result turns off clicks on the panel, so tapping it does not trigger a
                // reload the way it does for states 1 and 2.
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

    final void refreshData() {
        progressDialog.show();
        MmsApi.getInstance().getMyCommInfo(this, period, new MyCommAddValueListCallback(this));
    }

    private void initView() {
        initTitle(titleBar);
        periodLabel.setText("账期");
        commissionLabel.setText("佣金");
        periodTotalLabel.setVisibility(View.GONE);
        commissionTotalLabel.setVisibility(View.GONE);
        addButton.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        items = new ArrayList();
        adapter = new MyCommAddValueAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_amount_button: {
                // The picker reports its choice to MyCommAddValueDateCallback, which receives this
                // activity.
                YearMonthPicker yearMonthPicker = new YearMonthPicker(new MyCommAddValueDateCallback(this));
                yearMonthPicker.setInitialDate(pickedYear, pickedMonth);
                yearMonthPicker.show(this);
                break;
            }


            case R.id.empty_layout:
                // Hides the panel before reloading, so the loading dialog shows over a blank area.
                emptyLayout.setVisibility(View.GONE);
                refreshData();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = loadingDialog;
        setContentView(R.layout.activity_my_comm_add_value);
        ViewUtils.inject(this);
        initView();
        // Called after initView so the adapter and listeners exist before the first request is
        // sent.
        refreshData();
    }
}
