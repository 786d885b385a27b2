/*
 * Forwards an ntfId extra to the right screen. If ActivityStack.activities holds any activity, it
 * opens SystemMessageDetailActivity directly; otherwise it opens SplashActivity with the same
 * extra. Before starting, it hides AppConstants.primaryView and secondaryView when they are set,
 * then finishes itself so no screen of its own remains.
 */
package com.torletia.salehelper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torletia.salehelper.dialog.ActivityStack;
import com.torletia.salehelper.dialog.AppConstants;

public class SystemMessageT extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = null;
		if (ActivityStack.activities != null
				&& ActivityStack.activities.size() != 0) {
			intent = new Intent(this, SystemMessageDetailActivity.class);
		} else {
			intent = new Intent(this, SplashActivity.class);
		}
		intent.putExtra("ntfId", getIntent().getStringExtra("ntfId"));
		// Exceptions from setVisibility are swallowed so the forward still happens.
		if (AppConstants.primaryView != null) {
			try {
				AppConstants.primaryView.setVisibility(View.GONE);
			} catch (Exception e) {
	
			}
		}

		if (AppConstants.secondaryView != null) {
			try {
				AppConstants.secondaryView.setVisibility(View.GONE);
			} catch (Exception e) {
	
			}
		}
		startActivity(intent);
		finish();
	}

}
