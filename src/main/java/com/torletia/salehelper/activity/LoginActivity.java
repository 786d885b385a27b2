/*
 * Login screen. It restores a remembered account, password and region alias from preferences, or
 * starts a location lookup when no alias is stored. A normal login checks input, network and alias
 * in that order, then requestLogin sends the user name, password and alias to login with
 * LoginCallback. Guest login sends fixed credentials through the same call. saveLoginInfo writes
 * the alias and the remember-me state back to preferences.
 */
package com.torletia.salehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.location.LocationHelper;
import com.torletia.salehelper.swipeback.BaseActivityWithoutBack;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ChannelIcons;
import com.torletia.salehelper.dialog.ClickThrottle;
import com.torletia.salehelper.dialog.ProvinceCodes;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.dialog.Utils;

public class LoginActivity extends BaseActivityWithoutBack {
	@ViewInject(R.id.top_layout)
	private RelativeLayout topLayout;
	/********************** 地图 *********************************************/
	@ViewInject(R.id.location)
	private RelativeLayout locationLayout;// 选择地图layout
	@ViewInject(R.id.location_icon)
	ImageView locationIcon;
	@ViewInject(R.id.pos)
	TextView locationText;
	@ViewInject(R.id.back)
	private TextView backButton;
	/**
	 * Region alias sent with the login request. Empty means no region has been chosen yet, which
	 * blocks both login and password recovery.
	 */
	String alias;

	/********************** 按钮 *********************************************/
	@ViewInject(R.id.account_edit)
	private EditText accountEdit;
	@ViewInject(R.id.password_edit)
	private EditText passwordEdit;
	@ViewInject(R.id.forgot_password)
	private TextView forgotPwdText;
	@ViewInject(R.id.login_button)
	private TextView loginButton;
	@ViewInject(R.id.guest_login)
	private TextView guestLoginText;
	@ViewInject(R.id.register)
	private TextView registerText;
	@ViewInject(R.id.save_password_layout)
	private RelativeLayout savePwdLayout;// 记住密码
	@ViewInject(R.id.save_password_check)
	private ImageView savePwdCheckBox;

	/********************** 记住密码 *********************************************/
	private boolean saveAccount = true;
	private String userName = "";
	private String password = "";

	/********************** 其它 *********************************************/
	Context context;
	/**
	 * Time of the last back press in ms. It starts at 0, so the first press always shows the
	 * toast.
	 */
	private long lastBackTime;

	private void initViews() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// The top layout is pushed down by the status bar height, so its content starts below the
		// status bar.
		params.setMargins(0, statusBarHeight, 0, 0);
		topLayout.setLayoutParams(params);

		backButton.setText("< 返回");
		// The back button appears only when the caller passed extraIsBack as true.
		if (getIntent().getBooleanExtra(AppConstants.extraIsBack, false)) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}

		SharedPreferences preferences = Utils.getPreferences(context);
		if (preferences != null) {
			String name = preferences.getString("userName", ""), pwd = preferences
					.getString("password", "");
			// Saved credentials are filled in only when save_account was stored as true. The
			// cursor is then moved to the end of each field, and any exception from that is
			// ignored.
			if (preferences.getBoolean("save_account", false)) {
				accountEdit.setText(name);
				passwordEdit.setText(pwd);
				try {
					accountEdit.setSelection(name.length());
					passwordEdit.setSelection(pwd.length());
				} catch (Exception e) {
				}
			}

			alias = preferences.getString("alias", "");
			// With a stored alias, the region name and channel icon are shown at once. Otherwise a
			// lookup starts, and RegionSelectCallback receives its result.
			if (Utils.isNotEmpty(alias)) {
				String locationName = ProvinceCodes.findProvinceName(alias);
				locationText.setText(locationName + " >");
				ChannelIcons.setChannelIconFor(alias, locationIcon);
			} else {
				LocationHelper.start(context, 5000,
						new RegionSelectCallback(this));
			}
		}

		forgotPwdText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		guestLoginText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		savePwdLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 记住密码
	 */
	private void toggleSavePassword() {
		// Flips the flag and swaps the checkbox drawable so the two stay in step.
		if (saveAccount) {
			saveAccount = false;
			savePwdCheckBox.setBackgroundResource(R.drawable.checkbox);
		} else {
			saveAccount = true;
			savePwdCheckBox.setBackgroundResource(R.drawable.checkbox_checked);
		}
	}

	/**
	 * 游客
	 */
	private void guestLogin() {
		// Guest login skips validateInput and the network and alias checks that login performs.
		userName = "appvistor_qnw";
		password = "appvistor_qnw";
		requestLogin();
	}

	/**
	 * 正常登录
	 */
	private void login() {
		// Order of checks: empty fields first, then network, then a chosen region. Each failure
		// stops with a message.
		if (validateInput()) {
			if (Utils.isNetworkConnected(context)) {
				if (Utils.isNotEmpty(alias)) {
					userName = accountEdit.getText().toString().trim();
					password = passwordEdit.getText().toString().trim();

					requestLogin();
				} else {
					ToastUtil.show(context, "请点击右上角定位图标进行选择位置");
				}
			} else {
				ToastUtil.show(context, "亲，网络不给力啊，请重试…");
			}
		}
	}

	final void requestLogin() {
		showLoadingDialog();

		MmsApi.getInstance().login(context, userName, password, alias,
				new LoginCallback(this));
	}

	private boolean validateInput() {
		return Utils.validateNotEmpty(accountEdit)
				&& Utils.validateNotEmpty(passwordEdit);
	}

	/**
	 * The alias is always written, but the account keys depend on the login kind. A visitor login
	 * only sets isAuto to false and leaves any remembered account untouched. With remember-me on,
	 * the account, the password and both flags are stored; with it off, all four keys are removed.
	 * commit writes synchronously before returning.
	 */
	final void saveLoginInfo() {
		SharedPreferences.Editor editor = Utils.getPreferences(context).edit();
		editor.putString("alias", alias);
		if (AppConstants.isVisitor) {
			// 游客登录不覆盖记住的账号，下次启动仍以游客进入
			editor.putBoolean("isAuto", false);
		} else if (saveAccount) {
			editor.putString("userName", userName);
			editor.putString("password", password);
			editor.putBoolean("isAuto", saveAccount);
			editor.putBoolean("save_account", saveAccount);
		} else {
			editor.remove("userName");
			editor.remove("password");
			editor.remove("isAuto");
			editor.remove("save_account");
		}
		editor.commit();
	}

	/**
	 * 点击事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A DOWN event that ClickThrottle judges rapid is consumed here. The whole gesture then
		// never reaches a view, so a quick double tap cannot fire two logins.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (ClickThrottle.isRapidClick()) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 获取回传的地址信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200, which LocationActivity sets on confirm, updates the region. data
		// is read without a null check, so that result must carry an intent.
		if (resultCode == 200) {
			alias = data.getStringExtra("alias");
			String provinceName = ProvinceCodes.findProvinceName(alias);
			locationText.setText(provinceName + " >");
			ChannelIcons.setChannelIconFor(alias, locationIcon);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.location:
			// onActivityResult never checks request code 100; the result code alone decides.
			startActivityForResult(new Intent(context, LocationActivity.class),
					100);
			break;
		case R.id.forgot_password:
			// Password recovery needs a chosen region, just as login does.
			if (Utils.isNotEmpty(alias)) {
				startActivity(new Intent(context, FindPwdActivity.class));
			} else {
				ToastUtil.show(context, "请点击右上角定位图标进行选择位置");
			}
			break;
		case R.id.save_password_layout:
			toggleSavePassword();
			break;
		case R.id.guest_login:
			guestLogin();
			break;
		case R.id.login_button:
			login();
			break;
		case R.id.register:
			startActivity(new Intent(LoginActivity.this, RegistActivity.class));
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = LoginActivity.this;
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores the auto-repeat of a held key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			long now = System.currentTimeMillis();
			// Example: a press at t followed by another at t+300 exits the app. A second press at
			// t+700 shows the toast again and restarts the window. Returning true blocks the
			// default back handling, so a single press never closes this screen.
			if (Math.abs(now - lastBackTime) < 500) {
				ActivityStack.exitApp(this);
			} else {
				ToastUtil.show(this, "再次点击退出应用...");
				lastBackTime = now;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
