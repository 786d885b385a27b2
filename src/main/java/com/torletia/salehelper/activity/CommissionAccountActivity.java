/*
 * Loads the user's commission account through MmsApi.getCommAccountInfo with a
 * CommissionAccountCallback. onCreate inflates and injects the layout, wires the two edit buttons,
 * resizes the title bar, resets hasAccount and starts the first load. While hasAccount is true,
 * the edit buttons open ModifyBankActivity or ModifyALPayActivity with commissionInfo; otherwise
 * they reload. A result code of 1000 from a child, or a retry through OnRetryListener, reloads the
 * data as well.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnRetryListener;
import com.torletia.salehelper.model.CommAccountInfo;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class CommissionAccountActivity extends BaseActivity implements OnRetryListener {

    @ViewInject(R.id.title_bar)
    private CustomTitle titleBar;
    @ViewInject(R.id.content_scroll)
    ScrollView contentScroll;
    @ViewInject(R.id.accountName)
    TextView accountNameText;
    @ViewInject(R.id.accountNum)
    TextView accountNumberText;
    @ViewInject(R.id.rate)
    TextView rateText;
    @ViewInject(R.id.bank)
    TextView bankText;
    @ViewInject(R.id.alpay_accountnum)
    TextView alPayAccountText;
    @ViewInject(R.id.state)
    TextView statusText;
    @ViewInject(R.id.balance)
    TextView balanceText;

    @ViewInject(R.id.modifyBank)
    Button modifyBankButton;
    @ViewInject(R.id.alpay)
    Button alPayButton;

    /**
     * While this is false, both buttons reload instead of opening an editor. setupTitleBar resets
     * it to false.
     */
    boolean hasAccount = false;
    View contentView;
    Dialog progressDialog;
    /**
     * null until the account is loaded. It is passed as the "comm" extra to either editor.
     */
    CommAccountInfo commissionInfo = null;

    private void setupTitleBar() {
        titleBar.getLayoutParams().height = (int) (getResources().getDimension(
                R.dimen.custom_title_height) + statusBarHeight);
        titleBar.setPadding(0, statusBarHeight, 0, 0);

        hasAccount = false;
    }

    /* 设置按钮监听 */
    private void setButtonListeners() {
        modifyBankButton.setOnClickListener(this);
        alPayButton.setOnClickListener(this);
    }

    /**
     * Every load shows the loading dialog. The request is sent with a new callback each time.
     */
    private void loadCommission() {
        progressDialog.show();
        MmsApi.getInstance().getCommAccountInfo(this,
                new CommissionAccountCallback(this));
    }

    /**
     * From OnRetryListener; triggers the same reload as onCreate.
     */
    @Override
    public void onRetry() {
        loadCommission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode. Any child that returns 1000 triggers a reload,
        // and any other result leaves the shown data as it is.
        if (resultCode == 1000) {
            loadCommission();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modifyBank: {
                // Without account data, the click retries the load instead of opening the editor
                // with null info.
                if (!hasAccount) {
                    loadCommission();
                } else {
                    Intent modifyBankIntent = new Intent(this,
                            ModifyBankActivity.class);
                    // commissionInfo goes in as the "comm" extra, so CommAccountInfo has to be
                    // Serializable or Parcelable.
                    modifyBankIntent.putExtra("comm",
                            commissionInfo);
                    // Both editors use request code 1000.
                    startActivityForResult(modifyBankIntent, 1000);
                }

                break;
            }
            case R.id.alpay: {
                if (!hasAccount) {
                    loadCommission();
                } else {
                    Intent modifyALPayIntent = new Intent(this,
                            ModifyALPayActivity.class);
                    modifyALPayIntent.putExtra(
                            "comm", commissionInfo);
                    startActivityForResult(modifyALPayIntent, 1000);
                }

                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before loadCommission, which calls show() on it.
        progressDialog = loadingDialog;
        contentView = View.inflate(this, R.layout.account_layout, null);
        setContentView(contentView);
        ViewUtils.inject(this);
        // The listeners and the title bar need the injected views, so both follow inject, and
        // loadCommission runs last.
        setButtonListeners();
        setupTitleBar();
        loadCommission();
    }

}
