package com.torletia.salehelper.home;

import android.content.Intent;
import android.view.View;

import com.torletia.salehelper.activity.RegistActivity;

class RegisterClickListener implements View.OnClickListener
{
	final MainTabFragment fragment;

	RegisterClickListener(MainTabFragment paramMainTabFragment)
	{
		this.fragment = paramMainTabFragment;
	}

	public void onClick(View paramView)
	{
		// Uses the context saved in MainTabFragment, which is set before any click can occur.
		this.fragment.context.startActivity(new Intent(this.fragment.context, RegistActivity.class));
	}
}
