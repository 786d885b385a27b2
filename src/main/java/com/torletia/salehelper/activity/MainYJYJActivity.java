/*
 * Shows the user's recommendation commission. On create and on retry it shows the loading dialog
 * and asks MmsApi for the commission data, with a MainYJYJDataCallback bound to this activity as
 * the receiver. The detail link opens MyCommActivity.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.task.OnRetryListener;
import com.torletia.salehelper.view.CustomTitle;

public class MainYJYJActivity extends BaseActivity implements OnRetryListener {
	@ViewInject(R.id.title_bar)
	private CustomTitle			titleBar;
	@ViewInject(R.id.sv_content)
	ScrollView					contentScroll;
	@ViewInject(R.id.text_one)
	TextView					totalText;
	@ViewInject(R.id.tv_valueadd)
	TextView					orderedText;
	@ViewInject(R.id.tv_app)
	TextView					pendingText;
	@ViewInject(R.id.tv_call)
	TextView					settledText;
	@ViewInject(R.id.tv_to_detail)
	TextView					commLink;
	/**
	 * Holds the inflated layout given to setContentView.
	 */
	View						rootView;
	Dialog	progressDialog;

	private void initViews() {
		initTitle(titleBar);
		commLink.setOnClickListener(this);
	}

	private void loadData() {
		requestData();
	}

	private void requestData() {
		// The dialog is shown before the request starts, so it covers the whole wait for the
		// callback.
		progressDialog.show();
		MmsApi.getInstance().getRecomCommission(this, new MainYJYJDataCallback(this));
	}

	@Override
	public void onRetry() {
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_to_detail:
			startActivity(new Intent(this, MyCommActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadingDialog is copied here before loadData runs, since requestData shows
		// progressDialog.
		progressDialog = loadingDialog;
		rootView = View.inflate(this, R.layout.main_yjyj, null);
		setContentView(rootView);
		// Binding after setContentView(rootView) lets the views be found in the content that was
		// just set.
		ViewUtils.inject(this);
		initViews();
		loadData();
	}
}
