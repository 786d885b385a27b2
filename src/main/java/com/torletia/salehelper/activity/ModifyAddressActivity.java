/*
 * Lets the user edit their address. The field is pre-filled with the URL-decoded address of
 * AppConstants.currentUser, with the cursor at the end. On submit, a non-empty entry shows the
 * loading dialog, is trimmed and URL-encoded, and is sent through MmsApi.updateUserInfo with only
 * the address argument set. The encoded address is handed to ModifyAddressCallback.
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
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class ModifyAddressActivity extends BaseActivity {

	@ViewInject(R.id.address_input)
	private EditText	addressInput;
	@ViewInject(R.id.submit_button)
	private TextView	saveButton;
	@ViewInject(R.id.title_bar)
	private CustomTitle	titleBar;
	
	Dialog progressDialog;

	private void submitAddress(String address) {
		// All other profile arguments are passed as null; only the address is given.
		MmsApi.getInstance().updateUserInfo(this, null, null, null, null, address, new ModifyAddressCallback(this, address));
	}

	private void initViews() {
		initTitle(titleBar);
		String address = Utils.urlDecode(AppConstants.currentUser.getAddress());
		if (InputValidator.hasText(address)) {
			addressInput.setText(address);
			// Places the cursor after the pre-filled text; any exception from setSelection is
			// ignored and the text remains.
			try {
				addressInput.setSelection(address.length());
			} catch (Exception e) {

			}
		}
	}

	private void bindListeners() {
		saveButton.setOnClickListener(this);
	}

	private boolean isInputValid() {
		return InputValidator.validateNotEmpty(addressInput);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then only submit_button is acted on here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_button:
			if (isInputValid()) {
				progressDialog.show();
				// The text is trimmed before encoding, so leading and trailing spaces are never
				// sent.
				submitAddress(Utils.urlEncode(addressInput.getText().toString().trim()));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any click can reach onClick, which shows this dialog on submit.
		progressDialog = loadingDialog;
		setContentView(R.layout.modify_address);
		ViewUtils.inject(this);
		bindListeners();
		initViews();
	}
}
