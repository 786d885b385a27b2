/*
 * Software-function screen that only loads its layout and sets up the title bar through the base
 * activity's initTitle.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;

import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

public class SoftwareFunctionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_software_function);

		CustomTitle title = (CustomTitle) findViewById(R.id.title);

		initTitle(title);
	}
}
