/*
 * Commission dashboard that combines two server results into totals. onCreate inflates the layout
 * into contentView, injects views, wires the rows and calls loadInfo. When offline, loadInfo posts
 * message -1 to MyCommRefreshHandler after 500 ms. Otherwise it always requests the totals summary
 * and, for user type "1012" only, also requests the commission-sum list; other users get
 * listLoaded set at once. refreshTotals renders nothing until both infoLoaded and listLoaded are
 * true, so it can be called after each response in either order. onRetry simply reruns loadInfo.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnRetryListener;
import com.torletia.salehelper.model.CommItem;
import com.torletia.salehelper.model.CommSummary;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.view.CustomTitle;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyCommActivity extends BaseActivity implements OnRetryListener {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;

    @ViewInject(R.id.content_layout)
    private LinearLayout contentLayout;

    @ViewInject(R.id.add_value_layout)
    private RelativeLayout addValueLayout;
    @ViewInject(R.id.apps_layout)
    private RelativeLayout appLayout;

    @ViewInject(R.id.invite_layout)
    private RelativeLayout inviteLayout;
    @ViewInject(R.id.withdraw_layout)
    private RelativeLayout withdrawLayout;

    @ViewInject(R.id.order_layout)
    private RelativeLayout ordersLayout;

    @ViewInject(R.id.apps_help_layout)
    private RelativeLayout appHelpLayout;

    @ViewInject(R.id.phone_charge_layout)
    private RelativeLayout phoneChargeLayout;

    @ViewInject(R.id.total_amount_text)
    private TextView totalText;

    @ViewInject(R.id.pending_amount_text)
    private TextView pendingText;

    @ViewInject(R.id.amount_1_text)
    private TextView amount1Text;

    @ViewInject(R.id.amount_2_text)
    private TextView amount2Text;

    @ViewInject(R.id.amount_3_text)
    private TextView amount3Text;

    @ViewInject(R.id.amount_4_text)
    private TextView amount4Text;

    @ViewInject(R.id.earnings_text)
    private TextView earningsText;

    @ViewInject(R.id.month_earnings_text)
    private TextView monthEarningsText;

    /**
     * Aliases BaseActivity's loadingDialog and is assigned in onCreate before loadInfo shows it.
     */
    Dialog progressDialog;

    /**
     * Totals from the server. It may be null, and refreshTotals then treats every amount as 0.
     */
    CommSummary summary;

    /**
     * Derived in refreshTotals: totalAmount is total plus sum commission, and pendingSum is paid
     * plus sent commission.
     */
    private float totalAmount, pendingSum;


    /**
     * Kept so loadInfo can set the same inflated view again without re-inflating, which keeps the
     * injected fields pointing at the views on screen.
     */
    private View contentView;
    private Handler handler = new MyCommRefreshHandler(this);

    /**
     * Readiness flags checked together in refreshTotals. Each starts false, so totals are not
     * drawn until both are set.
     */
    boolean infoLoaded = false, listLoaded = false;
    /**
     * Commission rows summed into the earnings figure. It stays empty for users who skip the list
     * request.
     */
    List<CommItem> items = new ArrayList<CommItem>();

    private void loadInfo() {
        progressDialog.show();
        if (!Utils.isNetworkConnected(this)) {
            // No request is made offline; the handler is left to deal with the -1 message after
            // the delay.
            handler.sendEmptyMessageDelayed(-1, 500);
        } else {
            // Only this user type sees the app-help row and triggers the list request.
            if ("1012".equals(AppConstants.currentUser.getUserType())) {
                appHelpLayout.setVisibility(View.VISIBLE);
                loadApps();
            } else {
                appHelpLayout.setVisibility(View.GONE);
                // No list is fetched for these users, so the flag is set here; otherwise
                // refreshTotals would never render.
                listLoaded = true;
            }

            loadSummary();
            contentLayout.setVisibility(View.VISIBLE);
            // Re-sets the same contentView; the layout was already inflated and injected in
            // onCreate.
            setContentView(contentView);
        }
    }

    private void loadSummary() {
        MmsApi.getInstance().getTotalCommission(this, new MyCommInfoCallback(this));
    }

    private void loadApps() {
        MmsApi.getInstance().getCommissionSum(this, "", new MyCommListCallback(this));
    }

    final void refreshTotals() {
        if (infoLoaded && listLoaded) {
            progressDialog.dismiss();

            // The pattern ".00" gives no leading zero for values below 1. For example, 0.5 formats
            // as ".50", which is why the < 1 branches prepend "0" to show "￥ 0.50".
            DecimalFormat df = new DecimalFormat(".00");
            float previousMonthEarnings = 0;
            // Sums the commission strings and skips blank ones. For example, "12.5" and "3" give
            // 15.5, shown as "￥ 15.50". Non-numeric text makes Float.parseFloat throw.
            for (CommItem item : items) {
                String comm = item.getCommission();
                if (InputValidator.hasText(comm)) {
                    previousMonthEarnings += Float.parseFloat(comm);
                }
            }
            if (previousMonthEarnings == 0) {
                earningsText.setText("￥ 0");
                monthEarningsText.setText("￥ 0");
            } else if (previousMonthEarnings < 1) {
                earningsText.setText("￥ 0" + df.format(previousMonthEarnings));
                monthEarningsText.setText("￥ 0");
            } else {
                earningsText.setText("￥ " + df.format(previousMonthEarnings));
                monthEarningsText.setText("￥ 0");
            }

            if (summary != null) {
                // Blank fields are replaced with "0" so the parses below succeed and the amount
                // rows show "￥ 0".
                if (!InputValidator.isNotBlankString(summary.getTotalCommission())) {
                    summary.setTotalCommission("0");
                }
                if (!InputValidator.isNotBlankString(summary.getSumCommission())) {
                    summary.setSumCommission("0");
                }
                if (!InputValidator.isNotBlankString(summary.getPaidCommission())) {
                    summary.setPaidCommission("0");
                }
                if (!InputValidator.isNotBlankString(summary.getSentCommission())) {
                    summary.setSentCommission("0");
                }
                // For example, total "100" and sum "20.5" give totalAmount 120.5; paid "10" and
                // sent "5" give pendingSum 15.
                totalAmount = Float.parseFloat(summary.getTotalCommission().trim()) + Float.parseFloat(summary.getSumCommission().trim());
                pendingSum = Float.parseFloat(summary.getPaidCommission().trim()) + Float.parseFloat(summary.getSentCommission().trim());

                amount1Text.setText("￥ " + summary.getTotalCommission());
                amount2Text.setText("￥ " + summary.getPaidCommission());
                amount3Text.setText("￥ " + summary.getSumCommission());
                amount4Text.setText("￥ " + summary.getSentCommission());
            } else {
                totalAmount = 0;
                pendingSum = 0;
            }
            // Adds the list earnings to the summary total. For example, 120.5 + 15.5 = 136, which
            // is shown as "￥ 136.00".
            float displayTotal = totalAmount + previousMonthEarnings;
            float displayPending = pendingSum;
            // Uses the same three-way formatting as the earnings: exactly 0 shows "￥ 0", and
            // values below 1 get the leading zero added.
            if (displayTotal == 0) {
                totalText.setText("￥ 0");
            } else if (displayTotal < 1) {
                totalText.setText("￥ 0" + df.format(displayTotal));
            } else {
                totalText.setText("￥ " + df.format(displayTotal));
            }
            if (displayPending == 0) {
                pendingText.setText("￥ 0");
            } else if (displayPending < 1) {
                pendingText.setText("￥ 0" + df.format(displayPending));
            } else {
                pendingText.setText("￥ " + df.format(displayPending));
            }


        }
    }

    private void initView() {
        initTitle(titleBar);
        addValueLayout.setOnClickListener(this);
        appLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        ordersLayout.setOnClickListener(this);
        addValueLayout.setOnClickListener(this);
        appHelpLayout.setOnClickListener(this);
        phoneChargeLayout.setOnClickListener(this);
    }

    @Override
    public void onRetry() {
        loadInfo();
    }

    /**
     * Opens a detail screen for each handled row. Rows without a case here do nothing when tapped.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_value_layout:
                startActivity(new Intent(MyCommActivity.this, MyCommAddValueActivity.class));
                break;

            case R.id.apps_layout:
                startActivity(new Intent(this, MyCommAppActivity.class));
                break;

            case R.id.apps_help_layout:
                startActivity(new Intent(this, MyCommAppHelpActivity.class));
                break;

            case R.id.phone_charge_layout:
                startActivity(new Intent(this, MyCommPhoneChargeActivity.class));
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = loadingDialog;
        // Inflated by hand rather than by layout id so the same view object can be reused in
        // loadInfo.
        contentView = View.inflate(this, R.layout.activity_my_comm, null);
        setContentView(contentView);
        ViewUtils.inject(this);
        initView();
        // Runs after injection and listener setup, because loadInfo touches appHelpLayout and
        // contentLayout.
        loadInfo();
    }
}
