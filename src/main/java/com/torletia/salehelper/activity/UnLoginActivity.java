/*
 * Screen for a user who is not logged in, offering login and registration. initViews sets the
 * title and routes both buttons' clicks to onClick. onClick opens LoginActivity with
 * AppConstants.extraIsBack set to true, or opens RegistActivity.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.view.CustomTitle;

public class UnLoginActivity extends BaseActivity{

	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.login)
	private TextView loginButton;
	@ViewInject(R.id.register)
	private TextView registerButton;

	private void initViews(){
		initTitle(titleBar);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first; then only the login and register ids are
		// matched, and other ids do nothing here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login:
			Intent login = new Intent(this, LoginActivity.class);
			login.putExtra(AppConstants.extraIsBack, true);
			startActivity(login);
			break;
		case R.id.register:
			startActivity(new Intent(this, RegistActivity.class));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlogin);
		ViewUtils.inject(this);
		initViews();
	}
}
