/*
 * Shows the app's about screen: the channel logo, the version name from VersionUtils, and an
 * update status taken from the shared AppConstants.tabIndex. onCreate inflates the layout and
 * injects the annotated views. initViews then fills them and makes the activity the click listener
 * for three navigation rows and the update row. onClick either starts one of three activities or
 * runs UpdateDialogs.checkForUpdate, which gets a fresh loading dialog and updateStatusText.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ChannelIcons;
import com.torletia.salehelper.dialog.LoadingDialog;
import com.torletia.salehelper.dialog.UpdateDialogs;
import com.torletia.salehelper.dialog.VersionUtils;
import com.torletia.salehelper.view.CustomTitle;
import com.torletia.salehelper.view.MyCustomView;

/**
 * Activity of about.
 */
public class AboutActivity extends BaseActivity {

	@ViewInject(R.id.title_bar)
	private CustomTitle titleBar;
	@ViewInject(R.id.logoImage)
	private ImageView logoImage;
	@ViewInject(R.id.versionText)
	private TextView versionText;
	@ViewInject(R.id.uodate_status)
	private TextView updateStatusText;
	@ViewInject(R.id.software_button)
	private MyCustomView softwareButton;
	@ViewInject(R.id.updatedesc_button)
	private MyCustomView updateDescButton;
	@ViewInject(R.id.QR_code_button)
	private MyCustomView qrCodeButton;
	@ViewInject(R.id.rl)
	private RelativeLayout shareLayout;

	private void initViews() {
		initTitle(titleBar);
		ChannelIcons.setChannelIcon(logoImage);
		String version = VersionUtils.getVersionName(this);
		// The label is the fixed prefix, then the version name, then " Build". A version name of
		// 2.1 gives "版本号： 2.1 Build".
		versionText.setText("版本号： " + version + " Build");

		// tabIndex 1 gives red text for a newer version, 2 gives dark gray for up to date, and 0
		// clears the text. Any other value leaves whatever text the layout set.
		if (AppConstants.tabIndex == 1) {
			updateStatusText.setText("(有新版本)");
			updateStatusText.setTextColor(Color.RED);
		} else if (AppConstants.tabIndex == 2) {
			updateStatusText.setText("(已经是最新版本)");
			updateStatusText.setTextColor(Color.DKGRAY);
		} else if (AppConstants.tabIndex == 0) {
			updateStatusText.setText("");
		}

		// The activity itself is the listener, so every one of these clicks reaches onClick, which
		// dispatches on the view id.
		softwareButton.setOnClickListener(this);
		updateDescButton.setOnClickListener(this);
		qrCodeButton.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.software_button:
			Intent intent = new Intent(AboutActivity.this,
					SoftwareFunctionActivity.class);
			startActivity(intent);
			break;
		case R.id.updatedesc_button:
			Intent intent1 = new Intent(AboutActivity.this,
					UpdateDescActivity.class);
			startActivity(intent1);
			break;
		case R.id.QR_code_button:
			Intent intent2 = new Intent(AboutActivity.this,
					QrCodeDownLoadActivity.class);
			startActivity(intent2);
			break;
		case R.id.rl:
			// Each click builds a new loading dialog and passes updateStatusText along with it, so
			// the status line can change after the check finishes.
			UpdateDialogs.checkForUpdate(this, LoadingDialog.create(this, true), updateStatusText);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		// Injection has to follow setContentView and come before initViews; until then every
		// @ViewInject field is null.
		ViewUtils.inject(this);
		initViews();
	}
}
