/*
 * Opens the banner whose index is stored as the clicked view's tag, using HomeFragment.openBanner.
 */
package com.torletia.salehelper.home;

import android.view.View;
import android.view.View.OnClickListener;

class BannerClickListener implements OnClickListener {
	final HomeFragment fragment;
	private final View itemView;

	BannerClickListener(HomeFragment fragment, View itemView) {
		this.fragment = fragment;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		// A missing or non-Integer tag, or an out-of-range index, ends in the empty catch, so the
		// click does nothing.
		try {
			int position = (Integer) itemView.getTag();
			this.fragment.openBanner(this.fragment.banners, position);
		} catch (Exception e) {
		}
	}
}
