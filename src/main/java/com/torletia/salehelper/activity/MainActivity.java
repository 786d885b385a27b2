/*
 * Hosts the app's four bottom tabs, each showing its own fragment in the one container view. The
 * home fragment is placed at start under tag "1". The other three are added on their first click
 * under tags "2" to "4", and switching tabs hides the fragment found by the current tag and shows
 * the target. When a session key has text, start-up runs the notice and update dialogs;
 * refreshAll, called from onNewIntent, reloads each created fragment and runs them again. The
 * activity registers itself in ActivityStack and AppConstants.mainActivity, and rapid taps are
 * swallowed before dispatch.
 */
package com.torletia.salehelper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ClickThrottle;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.NoticeHelper;
import com.torletia.salehelper.dialog.UpdateDialogs;
import com.torletia.salehelper.home.CategoryFragment;
import com.torletia.salehelper.home.HomeFragment;
import com.torletia.salehelper.home.MainTabFragment;
import com.torletia.salehelper.home.UserCenterFragment;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private RelativeLayout	tabOne;
	private RelativeLayout	tabTwo;
	private RelativeLayout	tabThree;
	private RelativeLayout	tabFour;
	private HomeFragment	homeFragment;
	private CategoryFragment	categoryFragment;
	private MainTabFragment	mainTabFragment;
	private UserCenterFragment	userCenterFragment;
	/**
	 * Published as AppConstants.primaryView in initViews; selecting tab four sets it to GONE.
	 */
	View					banner;
	private int				fragmentContainerId	= R.id.main_container;
	/**
	 * Stays -1 until setupFragments stores tab one's id; onClick compares against it so a click on
	 * the already selected tab does nothing.
	 */
	private int				selectedTabId		= -1;
	public int				statusBarHeight			= 0;
	/**
	 * Always matches the tag under which the visible fragment was added or replaced, so onClick
	 * can look up the fragment to hide.
	 */
	private String			currentFragmentTag	= "1";

	private void loadData() {
		new UnreadCountTask(this).execute();
	}

	private void showStartupDialogs() {
		// Visitors skip the notice check, but the update check below runs in every case.
		if (!AppConstants.isVisitor) {
			NoticeHelper.checkNotice(this);
		}
		UpdateDialogs.checkForUpdate(this, null, null);
	}

	private void initViews() {
		tabOne = (RelativeLayout) findViewById(R.id.tab_one_layout);
		tabTwo = (RelativeLayout) findViewById(R.id.tab_two_layout);
		tabThree = (RelativeLayout) findViewById(R.id.tab_three_layout);
		tabFour = (RelativeLayout) findViewById(R.id.tab_four_layout);
		banner = findViewById(R.id.banner);
		AppConstants.primaryView = banner;
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		tabFour.setOnClickListener(this);
		setupFragments();
	}

	private void setupFragments() {
		// Set before any click can arrive, so tapping tab one right after start is ignored instead
		// of re-showing the home fragment.
		selectedTabId = tabOne.getId();
		tabOne.setSelected(true);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		homeFragment = new HomeFragment();
		// The tag "1" here is what onClick later passes to findFragmentByTag when leaving the home
		// tab.
		transaction.replace(fragmentContainerId, homeFragment, "1").commit();
		if (InputValidator.hasText(AppConstants.sessionKey)) {
			showStartupDialogs();
		}
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出程序");
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage("确认退出程序?");
		builder.setPositiveButton("确定", new MainExitConfirmListener(this));
		builder.setNegativeButton("取消", new MainDialogDismissListener(this));
		builder.create();
		builder.show();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the ACTION_DOWN event is throttled; returning true consumes it, so no child view
		// sees the start of that gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (ClickThrottle.isRapidClick()) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void refreshAll() {
		// Each fragment is refreshed only if its tab has already been opened, since the last three
		// are created lazily in onClick.
		if (homeFragment != null) {
			homeFragment.reload();
		}
		if (categoryFragment != null) {
			categoryFragment.fetchData();
		}
		if (mainTabFragment != null) {
			mainTabFragment.releaseTabs();
		}
		if (userCenterFragment != null) {
			userCenterFragment.updateUserView();
		}
		showStartupDialogs();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (selectedTabId != id) {
			tabOne.setSelected(false);
			tabTwo.setSelected(false);
			tabThree.setSelected(false);
			tabFour.setSelected(false);
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			Fragment targetFragment = null;
			// Looked up before the switch overwrites currentFragmentTag; otherwise the tag of the
			// new tab would be used and the old fragment would stay visible.
			Fragment currentFragment = manager.findFragmentByTag(currentFragmentTag);
			switch (id) {
				case R.id.tab_one_layout:
					targetFragment = homeFragment;
					currentFragmentTag = "1";
					break;
				case R.id.tab_two_layout:
					currentFragmentTag = "2";
					// First visit: the new fragment is added in this same transaction and then
					// shown below; later visits reuse the stored instance.
					if (categoryFragment == null) {
						categoryFragment = new CategoryFragment();
						transaction.add(fragmentContainerId, categoryFragment, currentFragmentTag);
					}
					targetFragment = categoryFragment;
					break;
				case R.id.tab_three_layout:
					currentFragmentTag = "3";
					if (mainTabFragment == null) {
						mainTabFragment = new MainTabFragment();
						transaction.add(fragmentContainerId, mainTabFragment, currentFragmentTag);
					}
					targetFragment = mainTabFragment;
					break;
				case R.id.tab_four_layout:
					banner.setVisibility(View.GONE);
					currentFragmentTag = "4";
					if (userCenterFragment == null) {
						userCenterFragment = new UserCenterFragment();
						transaction.add(fragmentContainerId, userCenterFragment, currentFragmentTag);
					}
					// Called on every switch to this tab, including the first one right after the
					// fragment is added.
					userCenterFragment.requestUserInfo();
					targetFragment = userCenterFragment;
					break;
				default:
					break;
			}

			// Example: from home to tab three the first time, the fragment tagged "1" is hidden,
			// the new one is added under "3" and shown, and the single commit applies both.
			transaction.hide(currentFragment);
			transaction.show(targetFragment);
			transaction.commit();
			v.setSelected(true);
			selectedTabId = id;
		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Registered before the layout is built, so ActivityStack and AppConstants.mainActivity
		// hold this screen from creation.
		ActivityStack.activities.add(this);
		AppConstants.mainActivity = this;
		setContentView(R.layout.main);
		initViews();
		loadData();
		// When AppConstants.notificationId has text, it is passed as the "ntfId" extra and
		// SystemMessageDetailActivity opens over this screen.
		if (InputValidator.hasText(AppConstants.notificationId)) {
			Intent intent = new Intent(this, SystemMessageDetailActivity.class);
			intent.putExtra("ntfId", AppConstants.notificationId);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Only the first back press shows the exit dialog and consumes the key; held-key repeats
		// and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDialog();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		refreshAll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the MobclickAgent.onPause call above so the analytics library can track each
		// visible session of this screen.
		MobclickAgent.onResume(this);
	}
}
