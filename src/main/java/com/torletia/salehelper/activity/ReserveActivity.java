/*
 * Reservation screen that only loads its layout and sets up the title bar through the base
 * activity's initTitle.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;

import com.torletia.salehelper.R;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

/** 预约 */
public class ReserveActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_reserve);

		CustomTitle title = (CustomTitle) findViewById(R.id.title);

		initTitle(title);

	}
}
