/*
 * Shows the details of one app version from the ApkVersion passed as the serializable "data"
 * extra: its update time, version name and description. No load is made, so the progress bar is
 * hidden and the content layout shown straight away.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.model.ApkVersion;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class UpDateDetailActivity extends BaseActivity {
	
	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.version)
	private TextView versionText;
	@ViewInject(R.id.date)
	private TextView dateText;
	@ViewInject(R.id.desc)
	private TextView contentText;
	@ViewInject(R.id.progress)
	private ProgressBar progressBar;
	@ViewInject(R.id.content_layout)
	private LinearLayout contentLayout;
	
	private void initViews(){
		initTitle(titleBar);
		// Requires both the extras bundle and a non-null "data" entry; if either is missing, this
		// throws before any text is set.
		ApkVersion data = (ApkVersion)(this.getIntent().getExtras().getSerializable("data"));
		// The strings are built by concatenation, so a null field prints as "null".
		dateText.setText("更新时间:"+data.updateTime);
		versionText.setText(data.versionName+"版本更新说明");
		contentText.setText(data.updateDesc);
		progressBar.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_detail);
		ViewUtils.inject(this);
		initViews();
	}
	
}
