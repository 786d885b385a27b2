/*
 * First step of password recovery: the user enters an account and a phone number, and taps send to
 * request an SMS code through sendSmsForPassword. Tapping next then carries the code data to
 * FindPwdNextActivity. requestCheckCode validates the inputs, disables the send button and shows
 * the progress dialog before the request, and FindPwdCallback receives the reply. checkCode,
 * checkCodeSerial and empNo start empty. Next refuses to proceed until checkCode holds a value and
 * the typed code passes validateCaptcha against it.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.view.CustomTitle;

public class FindPwdActivity extends BaseActivity {
	@ViewInject(R.id.title_view)
	private CustomTitle titleView;
	@ViewInject(R.id.find_pwd_account_edit)
	private EditText accountEdit;
	@ViewInject(R.id.phone_edit)
	private EditText phoneEdit;
	@ViewInject(R.id.send)
	TextView sendButton;
	@ViewInject(R.id.check_code_edit)
	private EditText checkCodeEdit;
	@ViewInject(R.id.next)
	private TextView nextButton;

	private String account, phone;

	int countdown = 60;

	Context context;
	Dialog progressDialog;
	private final int maxRetry = 0;
	/**
	 * Created during field initialisation with a reference to this activity, so it exists before
	 * onCreate runs.
	 */
	Handler handler = new CountdownHandler(this);

	private void initViews() {
		initTitle(titleView);
		sendButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/**
	 * An empty checkCode makes isInputValid fail, which blocks the next step until a code value is
	 * present.
	 */
	String checkCode = "", checkCodeSerial = "", empNo = "";

	private void requestCheckCode() {
		// The single & evaluates both checks even when the account is empty, so the phone field is
		// always validated too. Only when both pass is the send button disabled, which keeps a
		// second request from starting while one is pending.
		if (Utils.isNotEmpty(accountEdit.getText().toString().trim())
				& Utils.validatePhoneInput(context, phoneEdit)) {
			sendButton.setEnabled(false);
			progressDialog.show();

			prepareRequest();
		}

	}

	private void prepareRequest() {
		// Captured at send time, so later edits to the fields do not change what was sent.
		phone = phoneEdit.getText().toString().trim();
		account = accountEdit.getText().toString().trim();

		sendCheckCodeRequest();
	}

	private void sendCheckCodeRequest() {
		MmsApi.getInstance().sendSmsForPassword(context, account,
				AppConstants.provinceId, phone, new FindPwdCallback(this));
	}

	private boolean isInputValid() {
		return Utils.isNotEmpty(checkCode)
				&& Utils.validateNotEmpty(accountEdit)
				&& Utils.validateNotEmpty(phoneEdit)
				&& Utils.validateCaptcha(checkCodeEdit, checkCode);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.send:
			requestCheckCode();
			break;
		case R.id.next:
			if (isInputValid()) {
				// phone was captured when the code was requested. If the field now holds a
				// different number, the user is stopped, since the code belongs to the old number.
				if (!phone.equals(phoneEdit.getText().toString().trim())) {
					ToastUtil.show(context, "手机号码已变更，请确认...");
					return;
				}
				Intent intent = new Intent(context, FindPwdNextActivity.class);
				intent.putExtra("check_code", checkCode);
				intent.putExtra("check_code_serial", checkCodeSerial);
				intent.putExtra("emp_no", empNo);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context and progressDialog are set before the views are wired. progressDialog reuses
		// loadingDialog from BaseActivity.
		context = this;
		progressDialog = loadingDialog;
		setContentView(R.layout.activity_find_pwd);
		ViewUtils.inject(this);
		initViews();
	}
}
