/*
 * Opens RegistActivity with no extras, using the MainTabFragment's context field, which must be
 * set before a click arrives.
 */
package com.torletia.salehelper.home;

import android.content.Intent;
import android.view.View;

import com.torletia.salehelper.activity.RegistActivity;

class RegisterClickListener implements View.OnClickListener
{
	final MainTabFragment fragment;

	RegisterClickListener(MainTabFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		this.fragment.context.startActivity(new Intent(this.fragment.context, RegistActivity.class));
	}
}
