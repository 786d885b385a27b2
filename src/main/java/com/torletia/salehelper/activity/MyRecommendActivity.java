/*
 * Menu of recommendation record categories. Each row's click goes to onClick, which opens one
 * activity per row. The two reserve rows share ReserveActivity. The assist row opens a web view
 * and passes it a title and an address built from the current user's id. The assist row's
 * visibility is set by ChannelIcons before the listeners are attached.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.ChannelIcons;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class MyRecommendActivity extends BaseActivity{

	@ViewInject(R.id.title)
	private CustomTitle title;
	@ViewInject(R.id.addValueLayout)
	private RelativeLayout addValueLayout;
	@ViewInject(R.id.appLayout)
	private RelativeLayout appLayout;
	@ViewInject(R.id.reserveRecordLayout)
	private RelativeLayout reserveRecordLayout;
	@ViewInject(R.id.reserveLayout)
	private RelativeLayout reserveLayout;
	@ViewInject(R.id.phoneChargeLayout)
	private RelativeLayout phoneChargeLayout;
	@ViewInject(R.id.assistRecordLayout)
	private RelativeLayout assistRecordLayout;

	private void initViews(){
	initTitle(this.title);
	// Visibility is set per channel, but the click listener below is attached whatever the result.
	ChannelIcons.setVisibleForChannel(this.assistRecordLayout);
	this.addValueLayout.setOnClickListener(this);
	this.appLayout.setOnClickListener(this);
	this.phoneChargeLayout.setOnClickListener(this);
	this.reserveLayout.setOnClickListener(this);
	this.reserveRecordLayout.setOnClickListener(this);
	this.assistRecordLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v){
	// Runs before the switch, so any click handling in BaseActivity also happens for these rows.
	super.onClick(v);
		switch (v.getId())
	{
		case R.id.addValueLayout:
		startActivity(new Intent(this, MyRecommendAddvalueActivity.class));
		return;
		case R.id.appLayout:
		startActivity(new Intent(this, MyRecommendAppActivity.class));
		return;
		case R.id.phoneChargeLayout:
		startActivity(new Intent(this, MyRecommendPhoneChargeActivity.class));
		return;
		// Both reserve ids deliberately share one branch and open the same screen.
		case R.id.reserveLayout:
		case R.id.reserveRecordLayout:
		startActivity(new Intent(this, ReserveActivity.class));
		return;
		case R.id.assistRecordLayout:
		// The web view screen receives its title under "wvtitle" and its address under "wvurl".
		Intent intent = new Intent(this, WVGeneralActivity.class);
		intent.putExtra("wvtitle", "应用辅导记录");
		// currentUser must be set before this row is tapped, otherwise getBcpUserId throws.
		intent.putExtra("wvurl", "http://app.portal.example/IOS/wap/appAssist!list.do?empNo=" + AppConstants.currentUser.getBcpUserId());
		startActivity(intent);
		return;
		default:
		return;
	}	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_myrecommend);
	// Injection needs the content view set first. initViews needs the injected fields.
	ViewUtils.inject(this);
	initViews();
	}
}
