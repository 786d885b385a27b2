/*
 * Shows a three-page pager: a recommendation list created with "success" and two
 * RechargeListFragments created with "2","0" and "3","0". Three tab layouts jump to pages 0 to 2,
 * and the link opens MyRecommendActivity. setupPager shows the loading dialog and builds fresh
 * fragments each time; onRetry restores the saved root view and runs it again.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.home2.MainRecFragment;
import com.torletia.salehelper.home2.RechargeListFragment;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.task.OnRetryListener;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

public class MainYDGActivity extends BaseActivity implements OnRetryListener {

	/**
	 * Cleared to "" each time setupPager rebuilds the pages.
	 */
	String			initializedPages	= "";
	/**
	 * Kept so onRetry can put the same inflated tree back with setContentView.
	 */
	View			rootView;
	List			fragments;
	@ViewInject(R.id.ProductPager)
	ViewPager		viewPager;
	@ViewInject(R.id.ll_content)
	LinearLayout	bottomBar;
	@ViewInject(R.id.tab_first)
	LinearLayout	tabFirst;
	@ViewInject(R.id.tab_secone)
	LinearLayout	tabSecond;
	@ViewInject(R.id.tab_three)
	LinearLayout	tabThird;
	@ViewInject(R.id.text_one)
	TextView		totalText;
	@ViewInject(R.id.text_two)
	TextView		orderedText;
	@ViewInject(R.id.text_three)
	TextView		recommendText;
	@ViewInject(R.id.requets_again)
	TextView		settledText;
	@ViewInject(R.id.link_two)
	TextView		recommendLink;
	@ViewInject(R.id.title_bar)
	private CustomTitle	titleBar;
	Dialog				progressDialog	= null;

	private void setupPager() {
		// progressDialog must already be assigned; onCreate copies loadingDialog into it before
		// calling this.
		progressDialog.show();
		initializedPages = "";

		MainRecFragment mainRecFragment = new MainRecFragment(MainYDGActivity.this, "success");
		// Only this page gets a data callback, MainYDGDataCallback; the third page gets null.
		RechargeListFragment appListFragment = new RechargeListFragment(MainYDGActivity.this, "2", "0", new MainYDGDataCallback(this));
		RechargeListFragment phoneChargeListFragment = new RechargeListFragment(MainYDGActivity.this, "3", "0", null);

		// List order sets the page index: 0, 1 and 2 match tab_first, tab_secone and tab_three in
		// onClick.
		fragments = new ArrayList();
		fragments.add(mainRecFragment);
		fragments.add(appListFragment);
		fragments.add(phoneChargeListFragment);

		viewPager.setAdapter(new MainYDGPagerAdapter(this));
		viewPager.setCurrentItem(0);
		tabFirst.setSelected(true);
		// The listener is attached after setCurrentItem(0), so that initial move does not go
		// through it.
		viewPager.setOnPageChangeListener(new MainYDGPageChangeListener(this));
	}

	private void initViews() {
		initTitle(titleBar);
		recommendLink.setOnClickListener(this);
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
	}

	// 更改选中状态
	final void resetTabs() {
		tabFirst.setSelected(false);
		tabSecond.setSelected(false);
		tabThird.setSelected(false);
	}

	@Override
	public void onRetry() {
		// setupPager also shows the dialog, so it is shown twice here.
		progressDialog.show();
		setContentView(rootView);
		setupPager();
	}

	@Override
	public void onClick(View v) {
		int page;
		switch (v.getId()) {
		case R.id.link_two:
			startActivity(new Intent(this, MyRecommendActivity.class));
			break;
		default:
			// Ids other than link_two end up here; an id that matches none of the three tabs does
			// nothing.
			switch (v.getId()) {
			case R.id.tab_first:
				page = 0;
				resetTabs();
				tabFirst.setSelected(true);
				viewPager.setCurrentItem(page);
				break;
			case R.id.tab_secone:
				page = 1;
				resetTabs();
				tabSecond.setSelected(true);
				viewPager.setCurrentItem(page);
				break;
			case R.id.tab_three:
				page = 2;
				resetTabs();
				tabThird.setSelected(true);
				viewPager.setCurrentItem(page);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置进度条
		progressDialog = loadingDialog;
		rootView = View.inflate(this, R.layout.main_ydg, null);
		setContentView(rootView);
		// Views are bound from rootView because that inflated tree is what setContentView
		// received.
		ViewUtils.inject(this, rootView);
		initViews();
		setupPager();
	}
}
