/*
 * Switches TabFragment's pager to the tapped tab, whose index comes from the view's Integer tag,
 * and skips the call when that tab is already current.
 */
package com.torletia.salehelper.home2;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabFragment fragment;

	TabClickListener(TabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		int index = (Integer)v.getTag();

		if(fragment.currentTab!=index){
			fragment.currentTab = index;
			fragment.pager.setCurrentItem(fragment.currentTab);	
		}
	}
}
