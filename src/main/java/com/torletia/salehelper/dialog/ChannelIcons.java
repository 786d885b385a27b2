/*
 * Maps a province code to branch drawables and visibility, taking the code either from
 * AppConstants.currentUser or from a caller. Jilin, Liaoning and Guangxi codes get their own logos
 * and backgrounds. Any other code, Anhui included, gets the default ones. The methods that read
 * currentUser need a logged-in user with a non-null province id.
 */
package com.torletia.salehelper.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torletia.salehelper.R;

public class ChannelIcons {

	/** 吉林渠道编码 */
	private static String jilinCode = "1024";

	/** 辽宁渠道编码 */
	private static String liaoningCode = "1008";

	/** 广西渠道编码 */
	private static String guangxiCode = "1019";

	/** 安徽渠道编码 */
	private static String anhuiCode = "1012";

	/** 更换当前渠道的logo */
	public static void setChannelIcon(ImageView view) {

		// AppConstants.currentUser and its channel code must be non-null, since equals is called on
		// the code.
		String currentChannelCode = AppConstants.currentUser.getProvinceId();
		if (currentChannelCode.equals(guangxiCode)) {
			view.setImageResource(R.drawable.gx_branch_logo);
		} else if (currentChannelCode.equals(jilinCode)) {
			view.setImageResource(R.drawable.jl_branch_logo);
		} else if (currentChannelCode.equals(liaoningCode)) {
			view.setImageResource(R.drawable.ln_branch_logo);
		} else {
			view.setImageResource(R.drawable.default_branch_logo);
		}
	}

	/** 仅对安徽渠道显示该布局 */
	public static void setVisibleForChannel(RelativeLayout containerLayout) {

		// Only ever sets the layout visible. For any other channel the layout keeps whatever
		// visibility it already has.
		if (AppConstants.currentUser.getProvinceId().equals(anhuiCode))
			containerLayout.setVisibility(View.VISIBLE);
	}

	/** 更换指定渠道的背景 */
	public static void setChannelBackground(String channelCode, View view) {

		// channelCode must be non-null because equals is called on it. For example, "1012" matches
		// no branch and gets the default background.
		if (channelCode.equals(jilinCode)) {
			view.setBackgroundResource(R.drawable.jl_branch_bg);
		} else if (channelCode.equals(liaoningCode)) {
			view.setBackgroundResource(R.drawable.ln_branch_bg);
		} else if (channelCode.equals(guangxiCode)) {
			view.setBackgroundResource(R.drawable.gx_branch_bg);
		} else {
			view.setBackgroundResource(R.drawable.default_branch_bg);
		}
	}

	/** 更换指定渠道的logo */
	public static void setChannelIconFor(String channelCode, ImageView view) {

		if (channelCode.equals(jilinCode)) {
			view.setImageResource(R.drawable.jl_branch_logo);
		} else if (channelCode.equals(guangxiCode)) {
			view.setImageResource(R.drawable.gx_branch_logo);
		} else if (channelCode.equals(liaoningCode)) {
			view.setImageResource(R.drawable.ln_branch_logo);
		} else {
			view.setImageResource(R.drawable.default_branch_logo);
		}
	}

	/** 仅当为辽宁渠道且两个标志分别为"0"和"1"时返回false */
	public static boolean isRestrictedChannel() {

		// Example: province "1008" with type flag "0" and status flag "1" fails all three tests
		// and returns false. Change any one of them, such as status "2", and it returns true. A
		// null flag counts as a mismatch because the literals call equals.
		if (!AppConstants.currentUser.getProvinceId().equals(liaoningCode)
						|| !"0".equals(AppConstants.currentUser.getTypeFlag())
						|| !"1".equals(AppConstants.currentUser.getStatusFlag()))
			return true;
		else
			return false;
	}
}
