/*
 * Switches CategoryFragment to the tapped tab, whose index showItems stored as an Integer tag.
 * Tapping the current tab again does nothing.
 */
package com.torletia.salehelper.home;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
	final CategoryFragment fragment;

	TabClickListener(CategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View v)
	{
		int index = ((Integer)v.getTag()).intValue();
		if (this.fragment.selectedIndex == index)
			return;
		// Set before selectTab, which reads it.
		this.fragment.selectedIndex = index;
		this.fragment.selectTab();
	}
}
