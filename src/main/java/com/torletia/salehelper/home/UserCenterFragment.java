/*
 * Builds the user-center screen, makes this fragment the click listener for its rows, and keeps
 * the header in step with AppConstants.currentUser. onCreateView inflates the layout,
 * onActivityCreated wires it through bindViews, and updateUserView then draws the header.
 * requestUserInfo asks MmsApi for the profile; UserInfoLoadCallback writes the answer into
 * currentUser and calls updateUserView again. UserInfoActivity reports back through
 * onActivityResult with code 1000. Shared state is kept in AppConstants statics: isVisitor,
 * currentUser, mainActivity and secondaryView.
 */
package com.torletia.salehelper.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.torletia.salehelper.R;
import com.torletia.salehelper.activity.AboutActivity;
import com.torletia.salehelper.activity.AdviceActivity;
import com.torletia.salehelper.activity.FavActivity;
import com.torletia.salehelper.activity.MainActivity;
import com.torletia.salehelper.activity.SystemMessageActivity;
import com.torletia.salehelper.activity.UnLoginActivity;
import com.torletia.salehelper.activity.UserInfoActivity;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.database.NotificationStore;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.Utils;

/**
 * "我的" tab (tab 4 of MainActivity): the signed-in user's picture, name and signature, and the
 * entries to the profile, favorites, system messages, about and feedback. The visitor
 * (AppConstants.isVisitor) is sent to UnLoginActivity instead of the profile.
 */
public class UserCenterFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set by onCreateView and read by bindViews, which looks up every view field below inside it.
	 */
	private View rootView;

	/**
	 * These stay null until bindViews runs, and updateUserView treats a null userName as the sign
	 * that binding has not happened yet.
	 */
	private ImageView userPicture;
	private TextView userName;
	private TextView userSignature;

	/**
	 * Unread marker of the system message row. It is published as AppConstants.secondaryView, so
	 * PushReceiver shows it and SystemMessageT hides it.
	 */
	private View messageMarker;

	/**
	 * The platform needs this empty public constructor to recreate the fragment.
	 */
	public UserCenterFragment() {
	}

	private void bindViews() {
		userPicture = (ImageView) rootView.findViewById(R.id.mg_user_picture);
		userName = (TextView) rootView.findViewById(R.id.mg_user_name);
		userSignature = (TextView) rootView.findViewById(R.id.mg_user_signature);
		messageMarker = rootView.findViewById(R.id.sys_msg_marker);
		// Every binding replaces the shared reference, so other code always acts on the marker of
		// the latest view.
		AppConstants.secondaryView = messageMarker;
		// The marker starts from the stored unread count: 0 hides it, and 3 shows it.
		if (NotificationStore.getUnreadCount(getActivity()) > 0) {
			messageMarker.setVisibility(View.VISIBLE);
		} else {
			messageMarker.setVisibility(View.GONE);
		}

		rootView.findViewById(R.id.mg_rl_userinfo).setOnClickListener(this);
		rootView.findViewById(R.id.mc_user_myfavorites).setOnClickListener(this);
		rootView.findViewById(R.id.rl_sys).setOnClickListener(this);
		rootView.findViewById(R.id.mc_user_about).setOnClickListener(this);
		rootView.findViewById(R.id.rl_advice).setOnClickListener(this);
	}

	/**
	 * Redraws the header from AppConstants.currentUser. The name and signature are stored
	 * URL-encoded, as the profile screens send them.
	 */
	public void updateUserView() {
		if (userName == null) {
			// Not drawn yet: onActivityCreated draws the header once the views exist.
			return;
		}
		if (AppConstants.isVisitor) {
			userPicture.setImageDrawable(null);
			userName.setText("点击登录");
			userSignature.setText("登录后查看个人信息");
		} else {
			// This branch needs currentUser to be non-null whenever isVisitor is false.
			userName.setText(Utils.urlDecode(AppConstants.currentUser.getName()));
			userSignature.setText(Utils.urlDecode(AppConstants.currentUser.getSignature()));
			if (InputValidator.hasText(AppConstants.currentUser.getImageUrl())) {
				new BitmapUtils(getActivity()).display(userPicture,
						AppConstants.currentUser.getImageUrl());
			} else {
				// Clearing the image keeps a previous user's picture from staying on screen when
				// the new profile has no image URL.
				userPicture.setImageDrawable(null);
			}
		}
	}

	/**
	 * MainActivity calls this on every switch to tab 4, the first time before the fragment is
	 * attached, so the request is made with the main activity rather than getActivity(). The
	 * visitor has no profile to load.
	 */
	public void requestUserInfo() {
		if (!AppConstants.isVisitor) {
			MmsApi.getInstance().getBcpUserInfo(AppConstants.mainActivity,
					new UserInfoLoadCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflate has no parent, so the container argument does not affect the inflated
		// layout.
		rootView = View.inflate(getActivity(), R.layout.fragment_user_center, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding has to come first, because updateUserView returns early while userName is still
		// null.
		bindViews();
		updateUserView();
	}

	/**
	 * UserInfoActivity returns 1000 with "type" true after a logout, when the visitor is signed in
	 * again and every tab must follow, and with "type" false after a profile edit.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is tested, not the request code. With 1000, data must be non-null.
		if (resultCode == 1000) {
			if (data.getBooleanExtra("type", false)) {
				((MainActivity) getActivity()).refreshAll();
			} else {
				updateUserView();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each row id opens one screen. Any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.mg_rl_userinfo:
			if (AppConstants.isVisitor) {
				startActivity(new Intent(getActivity(), UnLoginActivity.class));
			} else {
				// Request code 1000 sends the logout or edit outcome back to onActivityResult.
				// UnLoginActivity is started without a result.
				startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), 1000);
			}
			break;
		case R.id.mc_user_myfavorites:
			startActivity(new Intent(getActivity(), FavActivity.class));
			break;
		case R.id.rl_sys:
			// Opening the message list clears the marker, as opening a notification does.
			messageMarker.setVisibility(View.GONE);
			startActivity(new Intent(getActivity(), SystemMessageActivity.class));
			break;
		case R.id.mc_user_about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		case R.id.rl_advice:
			startActivity(new Intent(getActivity(), AdviceActivity.class));
			break;
		default:
			break;
		}
	}
}
