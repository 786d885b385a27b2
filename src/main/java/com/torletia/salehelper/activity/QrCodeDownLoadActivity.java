/*
 * Shows a square download QR image two thirds of the screen width wide, and picks one of two
 * drawables by comparing two string resources.
 */
package com.torletia.salehelper.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class QrCodeDownLoadActivity extends BaseActivity{

	@ViewInject(R.id.title)
	private CustomTitle title;
	@ViewInject(R.id.qrCodeView)
	private View qrCodeView;

	private void initViews(){
		initTitle(this.title);
		// Example: a 1080 px wide display gives a 720 px square. The multiply runs before the
		// divide, so 1000 px gives 666.
		int width = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// square QR code two thirds of the screen width
		this.qrCodeView.setLayoutParams(new RelativeLayout.LayoutParams(width * 2 / 3, width * 2 / 3));
		// Chooses the image by whether the yulong string contains the torletia string.
		if (getResources().getString(R.string.yulong).contains(getResources().getString(R.string.torletia)))
			this.qrCodeView.setBackgroundResource(R.drawable.qrcode_android_xingsheng);
		else{
		this.qrCodeView.setBackgroundResource(R.drawable.android);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcodedownload);
		ViewUtils.inject(this);
		initViews();
	}
}
