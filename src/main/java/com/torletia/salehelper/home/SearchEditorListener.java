/*
 * Runs HomeFragment.onSearch when the keyboard's Go action fires. Returning false leaves the event
 * unconsumed, so the editor's default handling still runs.
 */
package com.torletia.salehelper.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener
{
	final HomeFragment fragment;

	SearchEditorListener(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_GO)
			this.fragment.onSearch();
		return false;
	}
}
