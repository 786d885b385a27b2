/*
 * Handles the banner request result for HomeFragment and decides whether to rebuild the banner
 * pager or keep what is already shown. Success and failure both count once toward finishing the
 * fragment's pull-to-refresh. A failure passes the fromUser flag to applyBannerData.
 */
package com.torletia.salehelper.home;

import android.view.View;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;

import java.util.List;

class BannerCallback implements Callback {
	final HomeFragment fragment;

	private final boolean fromUser;

	BannerCallback(HomeFragment fragment, boolean fromUser) {
		this.fragment = fragment;
		this.fromUser = fromUser;
	}

	@Override
	public void onSuccess(Object result) {
		applyBanners((List) result);
	}

	@Override
	public void onFailure(String errorCode, String errorMessage) {
		fragment.finishRefreshIfDone();
		fragment.applyBannerData(errorCode, errorMessage, fromUser);
	}

	public void applyBanners(List result) {
		fragment.finishRefreshIfDone();
		// A new list replaces the shown banners only when lastCity differs from lastKeyword.
		// Copying lastCity into lastKeyword makes later equal results take the else branch.
		// applyBannerData also writes lastKeyword, setting it to the cached JSON text.
		if (!AppConstants.lastCity.equals(AppConstants.lastKeyword)) {
			AppConstants.lastKeyword = AppConstants.lastCity;
			fragment.banners.clear();
			fragment.banners.addAll(result);
			fragment.showBanners();
		} else {
			fragment.bannerProgress.setVisibility(View.GONE);
			fragment.bannerRetry.setVisibility(View.GONE);
			fragment.bannerContainer.setVisibility(View.VISIBLE);
			// Keeping the old pager means auto-scroll must restart here. It restarts only when no
			// scroll message is pending, autoScrolling is false and there are at least two banner
			// views.
			if (!fragment.scrollHandler.hasMessages(fragment.scrollMessageWhat)
					&& !fragment.autoScrolling && fragment.bannerViews != null
					&& fragment.bannerViews.length > 1) {
				fragment.autoScrolling = true;
				fragment.scrollHandler.sendEmptyMessageDelayed(fragment.scrollMessageWhat,
						5000L);
			}
		}
	}
}
