/*
 * Alipay account form. onCreate sets the layout, injects the @ViewInject fields and then fills
 * them from the "comm" record. The save button checks both fields, shows the loading dialog and
 * sends them URL-encoded through MmsApi.modifyAccount with a ModifyALPayCallback.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.model.CommAccountInfo;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

/**
 * Adds or edits the Alipay payout account passed in as "comm": account name and account. A
 * successful save returns 1000 to CommissionAccountActivity.
 */
public class ModifyALPayActivity extends BaseActivity {

	@ViewInject(R.id.title_bar)
	private CustomTitle titleBar;
	@ViewInject(R.id.payusername_edt)
	private EditText accountNameInput;
	@ViewInject(R.id.paynumber_tv)
	private EditText accountInput;
	@ViewInject(R.id.submit_button)
	private TextView saveButton;

	Dialog progressDialog;

	private CommAccountInfo comm;

	private void initViews() {
		initTitle(titleBar);
		// The caller must pass "comm"; without it, the id check below throws NullPointerException.
		comm = (CommAccountInfo) getIntent().getSerializableExtra("comm");
		// An existing Alipay account is shown decoded for editing. Save encodes it again.
		if (InputValidator.isNotBlankString(comm.getAlipayId())) {
			accountNameInput.setText(Utils.urlDecode(comm.getAlipayAccountName()));
			accountInput.setText(Utils.urlDecode(comm.getAlipayAccount()));
		}
		saveButton.setOnClickListener(this);
	}

	private boolean isInputValid() {
		// The second field is checked only when the first one passes.
		return InputValidator.validateNotEmpty(accountNameInput)
				&& InputValidator.validateNotEmpty(accountInput);
	}

	/**
	 * MmsApi has one account-saving call. The Alipay account goes with empty bank, branch and city
	 * fields and with its own record id, which is "" for a new one.
	 */
	private void submitAccount() {
		// The trimmed text is encoded just before sending, while the fields keep the raw text.
		MmsApi.getInstance().modifyAccount(this,
				Utils.urlEncode(accountNameInput.getText().toString().trim()),
				Utils.urlEncode(accountInput.getText().toString().trim()), "", "",
				comm.getAlipayId(), "", new ModifyALPayCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_button:
			if (isInputValid()) {
				// Nothing in this class dismisses the dialog once it is shown.
				progressDialog.show();
				submitAccount();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is read after super.onCreate, so it holds whatever BaseActivity has at that point.
		progressDialog = loadingDialog;
		setContentView(R.layout.activity_modifyalpay);
		// This must run before initViews, because the views stay null until injected.
		ViewUtils.inject(this);
		initViews();
	}
}
