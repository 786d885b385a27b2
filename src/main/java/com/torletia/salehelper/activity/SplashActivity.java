/*
 * Startup screen that initializes the push, sharing and analytics SDKs, then shows a channel
 * background with a fade while it decides where to go. Offline, it rebuilds the user from the
 * cached login JSON and opens MainActivity, or shows a retry/exit dialog when there is no usable
 * cache. Online, a changed version name is stored and WelcomeActivity opens; otherwise saved or
 * visitor credentials are chosen, the province is located when no push alias is stored, and login
 * runs through MmsApi. launchActivity holds every navigation back until at least 1.5 s have passed
 * since onCreate.
 */
package com.torletia.salehelper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;
import com.igexin.sdk.PushManager;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ChannelIcons;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.location.LocationHelper;
import com.torletia.salehelper.model.LoginUser;

import java.util.Timer;

import org.json.JSONObject;

public class SplashActivity extends Activity {
	/**
	 * Set in onCreate; launchActivity measures the minimum splash time from it.
	 */
	private long startTime;

	private SharedPreferences prefs;
	private String savedVersion;
	private String currentVersion;
	private boolean isConnected;

	/**
	 * Loaded from the "alias" pref. When empty, location runs before login, and saveAlias writes
	 * it back.
	 */
	String pushAlias = "";

	private boolean isAutoLogin;
	String userName = "";
	String password = "";
	private View splashView;

	boolean isSplashShown = true;

	/**
	 * For example, 400 ms after start the Timer fires in 1100 ms, and after 2000 ms the activity
	 * starts at once. isFirstTime travels as the "isTraveler" extra.
	 */
	final void launchActivity(Intent intent, boolean isFirstTime) {
		// 人为制造 1.5 秒延迟；
		long elapsed = System.currentTimeMillis() - this.startTime;
		if (elapsed > 1500L) {
			intent.putExtra("isTraveler", isFirstTime);
			startActivity(intent);
		} else {
			new Timer().schedule(new SplashStartTask(this, intent, isFirstTime),
					1500L - elapsed);
		}
	}

	/**
	 * Rebuilds the user from a login response. Name and password come from prefs and default to
	 * the visitor account. A parse failure shows the network dialog instead and returns false.
	 */
	private boolean saveLoginInfo(String responseJson) {
		try {
			JSONObject response = new JSONObject(responseJson);
			LoginUser user = new LoginUser();
			// The global session key is cleared first; the new key is kept on the user object.
			AppConstants.sessionKey = "";
			user.setProvinceId(response.optString("provinceId"));
			user.setImageUrl(response.optString("imageUrl"));
			user.setAddress(response.optString("location"));

			// 登录名
			String loginName = prefs.getString("cache_loginname",
					"appvistor_qnw");
			user.setLoginName(loginName);

			// 密码
			String password = prefs.getString("cache_passowrd",
					"appvistor_qnw");
			user.setPassword(password);

			user.setName(response.optString("name"));
			user.setPhone(response.optString("phone"));
			user.setSessionKey(response.optString("sessionKey"));
			user.setSignature(response.optString("signature"));
			user.setUserId(response.optString("userId"));
			user.setCommissionFlag(response.optString("commissionFlag"));
			user.setIsShopkeeper(response.optString("isShopkeeper"));
			user.setBcpUserId(response.optString("bcpUserId"));
			user.setUserType(response.optString("userType"));
			user.setOrganiseName(response.optString("organiseName"));
			user.setHotLine(response.optString("hotLine"));
			user.setIsShowMoneyTree(response.optString("isShowMoneyTree"));
			// Published before the visitor flag, so the flag always matches the current user's
			// login name.
			AppConstants.currentUser = user;

			// 如果是默认账户
			if (loginName.equals("appvistor_qnw")) {
				AppConstants.isVisitor = true;
			} else {
				AppConstants.isVisitor = false;
			}
			return true;
		} catch (Exception e) {
			showNetworkErrorDialog();
			return false;
		}
	}

	private void checkVersion() {
		// 恢复退出时保存的数据到内存中
		if (null != prefs) {
			this.currentVersion = Utils.getVersionName(this);
			this.savedVersion = (prefs.getString("currversion", ""));
			this.pushAlias = prefs.getString("alias", "");
		}

		// 数字不一致:版本升级
		if (!this.savedVersion.equals(this.currentVersion)) {

			// 展示欢迎页面
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putString("currversion", this.currentVersion);
			// Committed before launching so the next start treats this version as already seen.
			editor.commit();
			launchActivity(new Intent(this, WelcomeActivity.class), true);
			return;
		}
		checkAutoLogin();
	}

	final void checkNetworkAndLogin() {

		// 判断网络是否连接
		isConnected = Utils.isNetworkConnected(this);
		// 无网络时使用缓存的登录信息
		if (!isConnected) {

			String cache = prefs.getString("loginInfo", "");

			if (InputValidator.hasText(cache)) {

				// false means the network dialog is already shown, so nothing else happens here.
				if (saveLoginInfo(cache)) {
					launchActivity(new Intent(this, MainActivity.class), false);
				}
				return;
			}
			// 无缓存的登录信息
			showNetworkErrorDialog();

			return;
		}

		checkVersion();
	}

	private void showNetworkErrorDialog() {
		// The dialog is non-cancelable, so the user has to choose retry or exit.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("无网络，请连接网络后重试！");
		builder.setPositiveButton("重试", new SplashRetryListener(this));
		builder.setNegativeButton("退出", new SplashExitListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	private void startFadeAnimation() {
		// Fades from half to full opacity over 1500 ms, the same length as the minimum splash
		// delay.
		AlphaAnimation splashAnimation = new AlphaAnimation(0.5F, 1.0F);
		splashAnimation.setDuration(1500L);
		splashView.startAnimation(splashAnimation);
	}

	private void loadSplashImage() {
		splashView = findViewById(R.id.splash_layout);
		if (null != prefs) {
			// The background is chosen from the stored push alias.
			ChannelIcons.setChannelBackground(prefs.getString("alias", ""),
					this.splashView);
		}
	}

	private void checkAutoLogin() {
		if (null != prefs) {
			userName = prefs.getString("userName", "");
			password = prefs.getString("password", "");
		}

		// Auto-login is on by default when the pref has never been written.
		isAutoLogin = prefs.getBoolean("isAuto", true);

		// 「app访客」默认用户名密码
		if (!isAutoLogin || !Utils.isNotEmpty(userName)
				|| !Utils.isNotEmpty(password)) {

			userName = "appvistor_qnw";
			password = "appvistor_qnw";
		}

		// 推送别名
		if (!Utils.isNotEmpty(pushAlias)) {
			// Location gets 3000 ms and reports to SplashLocationCallback.
			locateProvince();
		} else {
			autoLogin();
		}
	}

	private void locateProvince() {
		int timeout = 3000;
		LocationHelper.start(this, timeout, new SplashLocationCallback(this));
	}

	final void saveAlias() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("alias", pushAlias);
		editor.commit();
	}

	public void autoLogin() {
		// Uses whatever userName, password and pushAlias hold at call time.
		MmsApi.getInstance().login(this, userName, password, pushAlias,
				new SplashLoginCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		// Adds this activity to the shared activity list.
		ActivityStack.activities.add(this);

		// 初始化个推
		PushManager.getInstance().initialize(this);
		// 分享
		ShareSDK.initSDK(this);

		// 统计会话间隔
		MobclickAgent.setSessionContinueMillis(7000L);

		// Set before checkNetworkAndLogin, so the minimum delay counts from here.
		this.startTime = System.currentTimeMillis();
		this.prefs = Utils.getPreferences(this);

		// 接收到的ntfId消息
		AppConstants.notificationId = getIntent().getStringExtra("ntfId");
		loadSplashImage();
		startFadeAnimation();
		checkNetworkAndLogin();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with the activity lifecycle so sessions are timed.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
