/*
 * Drives banner auto-scroll. Each message advances currentBanner, wrapping to 0 after the last
 * view, and posts the next message 5000 ms later.
 */
package com.torletia.salehelper.home;

import android.os.Handler;
import android.os.Message;

class SliderHandler extends Handler {
	final HomeFragment fragment;

	SliderHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == fragment.scrollMessageWhat) {
			// If anything throws, for example while bannerViews is null, the repost is skipped and
			// the loop stops.
			try {
				fragment.currentBanner++;
				if (fragment.currentBanner == fragment.bannerViews.length) {
					fragment.currentBanner = 0;
				}
				fragment.bannerPager.setCurrentItem(fragment.currentBanner);
				fragment.scrollHandler.sendEmptyMessageDelayed(fragment.scrollMessageWhat,
						5000L);
			} catch (Exception e) {
			}
		}
	}
}
