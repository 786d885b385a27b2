package com.torletia.salehelper.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener
{
	final HomeFragment fragment;

	SearchEditorListener(HomeFragment paramHomeFragment)
	{
		this.fragment = paramHomeFragment;
	}

	public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
	{
		if (paramInt == EditorInfo.IME_ACTION_GO)
			this.fragment.onSearch();
		// Returning false leaves the action unconsumed, so the default editor handling still runs
		// after onSearch.
		return false;
	}
}
