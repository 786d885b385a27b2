/*
 * Receives the profile answer for UserCenterFragment.requestUserInfo. onSuccess casts the result
 * to UserInfo and passes it to onUserInfoLoaded, which updates the shared
 * AppConstants.currentUser.
 */
package com.torletia.salehelper.home;

import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.model.UserInfo;

/**
 * Copies the loaded picture, name and signature into the current user and redraws the header of
 * UserCenterFragment. A failure keeps what the header shows.
 */
class UserInfoLoadCallback implements Callback {

	final UserCenterFragment fragment;

	UserInfoLoadCallback(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a UserInfo, otherwise the cast throws ClassCastException.
		onUserInfoLoaded((UserInfo) result);
	}

	@Override
	public void onFailure(String errorCode, String msg) {
	}

	public void onUserInfoLoaded(UserInfo userInfo) {
		// realName is the name the profile screens edit, which the user object keeps as name.
		AppConstants.currentUser.setImageUrl(userInfo.getImageUrl());
		AppConstants.currentUser.setName(userInfo.getRealName());
		AppConstants.currentUser.setSignature(userInfo.getSignature());
		// The redraw comes after all three setters so the header reads the complete new values.
		fragment.updateUserView();
	}
}
