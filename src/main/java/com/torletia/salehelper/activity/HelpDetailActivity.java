/*
 * Shows one help entry: the "data" extra is parsed as HTML into the content text view, under a
 * title bar set up by initTitle.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

/**
 * 帮助中心-详情
 */
public class HelpDetailActivity extends BaseActivity {
	@ViewInject(R.id.title_view)
	private CustomTitle titleView;
	@ViewInject(R.id.content)
	private TextView contentText;

	private void initViews() {
		initTitle(titleView);
		Intent intent = getIntent();
		String content = intent.getStringExtra("data");
		// Html.fromHtml turns the markup into styled text and ignores tags it does not support.
		contentText.setText(Html.fromHtml(content));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_detail);
		ViewUtils.inject(this);
		initViews();
	}
}
