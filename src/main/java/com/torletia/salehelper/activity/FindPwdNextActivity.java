/*
 * Second step of password recovery. It receives the check code, its serial and the emp number as
 * extras from FindPwdActivity, and lets the user type a new password twice. On submit it sends all
 * of these, together with the province id, to findPassword, and ModifyPwdCallback handles the
 * reply.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.view.CustomTitle;

/**
 * 密码找回-下一步
 */
public class FindPwdNextActivity extends BaseActivity {
	@ViewInject(R.id.title_view)
	private CustomTitle titleView;

	@ViewInject(R.id.new_pwd_edit)
	private EditText newPwdEdit;
	@ViewInject(R.id.confirm_new_pwd_edit)
	private EditText confirmPwdEdit;
	@ViewInject(R.id.submit)
	private TextView submitButton;

	Context context;
	Dialog progressDialog;

	private void initViews() {
		initTitle(titleView);
		submitButton.setOnClickListener(this);
	}

	private String checkCode, checkCodeSerial;
	private String empNo;

	private void submitNewPassword() {
		// The trimmed text of the first field is sent; the confirm field is used only for
		// validation.
		MmsApi.getInstance().findPassword(context, empNo, AppConstants.provinceId,
				newPwdEdit.getText().toString().trim(), checkCode,
				checkCodeSerial, new ModifyPwdCallback(this));
	}

	/**
	 * The checks run in order and stop at the first failure: both fields filled, both equal, then
	 * each one passing the password rule.
	 */
	private boolean isInputValid() {
		return Utils.validateNotEmpty(newPwdEdit)
				&& Utils.validateNotEmpty(confirmPwdEdit)
				&& Utils.validatePasswordMatch(newPwdEdit, confirmPwdEdit)
				&& Utils.validatePassword(newPwdEdit)
				&& Utils.validatePassword(confirmPwdEdit);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.submit:
			if (isInputValid()) {
				// The progress dialog appears only after validation passes, right before the
				// request.
				progressDialog.show();
				submitNewPassword();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = loadingDialog;
		setContentView(R.layout.activity_find_pwd_next);
		context = this;
		ViewUtils.inject(this);

		// The extras are read here, before any click can reach submitNewPassword. A missing extra
		// leaves its field null.
		Intent intent = getIntent();
		checkCode = intent.getStringExtra("check_code");
		checkCodeSerial = intent.getStringExtra("check_code_serial");
		empNo = intent.getStringExtra("emp_no");

		initViews();
	}
}
