/*
 * Shows the logged-in user's profile and links to the screens that edit it. onCreate takes the
 * base loading dialog, injects views, binds each row's click to onClick and fills the texts from
 * AppConstants.currentUser. Name and phone edits are started for a result. onActivityResult always
 * sets this screen's own result to 1000 with "type" false, and refreshes the name and phone when a
 * child returns 1000. Logout shows the dialog and calls MmsApi.login with fixed credentials,
 * passing the outcome to LogoutCallback.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ChannelIcons;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.view.CustomTitle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UserInfoActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.name_item)
	private RelativeLayout nameItem;
	@ViewInject(R.id.phone_item)
	private RelativeLayout phoneItem;
	@ViewInject(R.id.password_item)
	private RelativeLayout passwordItem;
	@ViewInject(R.id.address_item)
	private RelativeLayout addressItem;
	@ViewInject(R.id.vip_layout)
	private LinearLayout vipLayout;
	@ViewInject(R.id.info_text)
	private TextView infoText;
	@ViewInject(R.id.company_text)
	private TextView companyText;
	@ViewInject(R.id.logout)
	private TextView logoutView;
	@ViewInject(R.id.name_text)
	private TextView nameText;
	@ViewInject(R.id.phone_text)
	private TextView phoneText;
	@ViewInject(R.id.commission_item)
	private RelativeLayout commissionItem;

	private void initViews() {
		initTitle(titleBar);
		// The VIP section is shown only when ChannelIcons reports a restricted channel.
		if(ChannelIcons.isRestrictedChannel()){
			vipLayout.setVisibility(View.VISIBLE);
		}else{
			vipLayout.setVisibility(View.GONE);
		}
		// With no current user, every text keeps its layout default.
		if (AppConstants.currentUser != null) {
			if (InputValidator.hasText(AppConstants.currentUser.getName())) {
				String decodedName = "";
				// The stored name may be URL-encoded; for example, "a+b%20c" decodes to "a b c". A
				// malformed escape such as a lone "%" throws IllegalArgumentException, and the raw
				// name is shown instead.
				try {
					decodedName = URLDecoder.decode(
							AppConstants.currentUser.getName(), "UTF-8");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					e.printStackTrace();
					decodedName = AppConstants.currentUser.getName();
				}
				nameText.setText(decodedName);
			}
			if (InputValidator.hasText(AppConstants.currentUser.getPhone())) {
				phoneText.setText(AppConstants.currentUser.getPhone());
			}

			// Both parts are optional; without a work number, the identity part keeps its two
			// leading spaces.
			StringBuffer sb = new StringBuffer();
			if (InputValidator.hasText(AppConstants.currentUser.getBcpUserId())) {
				sb.append("工号：" + AppConstants.currentUser.getBcpUserId());
			}
			if (InputValidator.hasText(AppConstants.currentUser.getIdentity())) {
				sb.append("  身份：" + AppConstants.currentUser.getIdentity());
			}
			infoText.setText(sb.toString());
			if(InputValidator.hasText(AppConstants.currentUser.getOrganiseName())){
				companyText.setText("所属："+AppConstants.currentUser.getOrganiseName());
			}
		}
	}

	private void bindListeners() {
		nameItem.setOnClickListener(this);
		phoneItem.setOnClickListener(this);
		passwordItem.setOnClickListener(this);
		addressItem.setOnClickListener(this);
		commissionItem.setOnClickListener(this);
		logoutView.setOnClickListener(this);
	}

	/**
	 * Assigned in onCreate from the base class's loadingDialog, before any logout click can use
	 * it.
	 */
	Dialog progressDialog;

	/**
	 * Requires a non-null currentUser, since its province id is read. The dialog is shown before
	 * the call and is not dismissed here.
	 */
	private void submitLogout() {
		progressDialog.show();
		MmsApi.getInstance().login(this, "appvistor_qnw",
				"appvistor_qnw", AppConstants.currentUser.getProvinceId(),
				new LogoutCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is set on every return from a child, whatever its code, so the opener of this
		// screen always receives 1000.
		Intent backData = new Intent();
		backData.putExtra("type", false);
		setResult(1000, backData);
		// The request code is ignored. Only a child result of 1000 re-reads the name and phone,
		// decoding the name as in initViews.
		if (resultCode == 1000) {
			if (AppConstants.currentUser != null) {
				if (InputValidator.hasText(AppConstants.currentUser.getName())) {
					String decodedName = "";
					try {
						decodedName = URLDecoder.decode(
								AppConstants.currentUser.getName(), "UTF-8");
					} catch (UnsupportedEncodingException | IllegalArgumentException e) {
						e.printStackTrace();
						decodedName = AppConstants.currentUser.getName();
					}
					nameText.setText(decodedName);
				}
				if (InputValidator.hasText(AppConstants.currentUser.getPhone())) {
					phoneText.setText(AppConstants.currentUser.getPhone());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_item:
			startActivity(new Intent(this, ModifyAddressActivity.class));
			break;
		case R.id.name_item:
			// Request code 1000 is not checked in onActivityResult; only the child's result code
			// matters.
			startActivityForResult(new Intent(this, ModifyNameActivity.class),
					1000);
			break;
		case R.id.phone_item:
			startActivityForResult(
					new Intent(this, ModifyPhoneActivity.class), 1000);
			break;
		case R.id.password_item:
			startActivity(new Intent(this, ModifyPassWord.class));
			break;
		case R.id.commission_item:
			startActivity(new Intent(this, CommissionAccountActivity.class));
			break;
		case R.id.logout:
			submitLogout();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadingDialog must be ready once super.onCreate returns, because it is read before the
		// layout is set.
		progressDialog = loadingDialog;
		setContentView(R.layout.activity_user_info);
		ViewUtils.inject(this);
		bindListeners();
		initViews();
	}

}
