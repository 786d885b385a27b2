/*
 * Opens LoginActivity from MainTabFragment with AppConstants.extraIsBack set to true. It uses the
 * fragment's context field, which onActivityCreated sets before this listener is attached.
 */
package com.torletia.salehelper.home;

import android.content.Intent;
import android.view.View;

import com.torletia.salehelper.activity.LoginActivity;
import com.torletia.salehelper.dialog.AppConstants;

class LoginClickListener implements View.OnClickListener
{
	final MainTabFragment fragment;

	LoginClickListener(MainTabFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		Intent intent = new Intent(this.fragment.context, LoginActivity.class);
		intent.putExtra(AppConstants.extraIsBack, true);
		this.fragment.context.startActivity(intent);
	}
}
