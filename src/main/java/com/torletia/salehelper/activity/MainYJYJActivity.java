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

/**
 * Loads recommendation commission through MmsApi. commLink opens MyCommActivity.
 */
public class MainYJYJActivity extends BaseActivity implements OnRetryListener {
	@ViewInject(R.id.title_bar)
	private CustomTitle			titleBar;
	@ViewInject(2131230745)
	ScrollView					contentScroll;
	@ViewInject(R.id.text_one)
	TextView					labelOne;
	@ViewInject(2131230847)
	TextView					labelTwo;
	@ViewInject(2131230848)
	TextView					labelThree;
	@ViewInject(2131230849)
	TextView					labelFour;
	@ViewInject(2131230850)
	TextView					commLink;
	View						rootView;
	Dialog	loadingDialog3;

	private void initViews() {
		initTitle(titleBar);
		commLink.setOnClickListener(this);
	}

	private void loadData() {
		requestData();
	}

	private void requestData() {
		// The dialog is shown before each request. The callback is given this activity.
		loadingDialog3.show();
		MmsApi.getInstance().getRecomCommission(this, new MainYJYJDataCallback(this));
	}

	@Override
	public void onRetry() {
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131230850:
			startActivity(new Intent(this, MyCommActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before loadData, which shows this dialog.
		loadingDialog3 = loadingDialog;
		rootView = View.inflate(this, R.layout.main_yjyj, null);
		setContentView(rootView);
		ViewUtils.inject(this);
		initViews();
		loadData();
	}
}
