/*
 * Lets the user pick a region. On opening, it starts a location lookup through LocationHelper and
 * loads the province list with getProvinces, showing the progress dialog meanwhile.
 * CityLocationListener and ProvinceCallback receive those results. Confirm returns the chosen
 * alias to the caller with result code 200, which is the code LoginActivity checks for.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnRetryListener;
import com.torletia.salehelper.location.LocationHelper;
import com.torletia.salehelper.model.AliasItem;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.dialog.Utils;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements OnRetryListener {
	@ViewInject(R.id.title_view)
	private CustomTitle titleView;
	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;
	@ViewInject(R.id.grid_view)
	GridView gridView;
	@ViewInject(R.id.confirm)
	TextView confirmButton;

	/**
	 * Stays empty until a region has been chosen; confirm returns a result only when it is
	 * non-empty.
	 */
	String alias = "";
	Context context;
	Dialog progressDialog;
	View rootView;
	List<AliasItem> locations = new ArrayList();

	private void initViews() {
		initTitle(titleView);
		confirmButton.setOnClickListener(this);
	}

	private void requestLocation() {
		LocationHelper.start(context, 8000, new CityLocationListener(
				LocationActivity.this));
	}

	private void loadLocations() {
		progressDialog.show();
		MmsApi.getInstance().getProvinces(context, new ProvinceCallback(this));
	}

	@Override
	public void onRetry() {
		requestLocation();
		loadLocations();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirm:
			// With no alias yet, confirm retries the location lookup instead of closing.
			if (Utils.isNotEmpty(alias)) {
				Intent intent = new Intent();
				intent.putExtra("alias", alias);
				// 200 is the result code that LoginActivity's onActivityResult accepts.
				setResult(200, intent);
				finish();
			} else {
				requestLocation();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = loadingDialog;
		// The root view is inflated by hand and kept in rootView before being set as the content.
		rootView = View.inflate(this, R.layout.activity_location, null);
		setContentView(rootView);
		ViewUtils.inject(this);
		context = this;

		initViews();
		requestLocation();
		loadLocations();
	}
}
