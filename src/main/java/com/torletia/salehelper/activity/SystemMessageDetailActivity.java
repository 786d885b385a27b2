/*
 * Shows one system message. onCreate injects the views, and loadMessage starts
 * MessageDetailLoadTask for the ntfId passed in the intent. showMessage is the later step: it
 * reads imageUrl and content from fields, starts MessageDetailMarkReadTask, loads the image with a
 * fallback drawable for failures, and sets the text.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class SystemMessageDetailActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.image)
	private View imageView;
	@ViewInject(R.id.content)
	private TextView contentText;
	/**
	 * Stays empty until filled before showMessage runs; an empty value still gets the server root
	 * prefix.
	 */
	String imageUrl = "";
	String content = "";
	String title = "";

	private void loadMessage() {
		initTitle(titleBar);
		String ntfId = getIntent().getStringExtra("ntfId");
		// A missing extra gives a null ntfId, which is passed to the task unchanged.
		new MessageDetailLoadTask(this,ntfId).execute(new Void[0]);
	}
	
	protected void showMessage() {
		new MessageDetailMarkReadTask(this).execute(new Void[0]);
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.kongbai_jiazaishibai);
		// relative image paths are resolved against the server root
		if(!imageUrl.contains("http://") && !imageUrl.contains("https://")){
			imageUrl = "http://203.0.113.10/MMS/"+imageUrl;
		}
		bitmapUtils.display(imageView, imageUrl);
		contentText.setText(content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message_detail);
		ViewUtils.inject(this);
		loadMessage();
	}
}
