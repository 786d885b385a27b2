/*
 * Sets the icon and two texts of an error view from an error code.
 */
package com.torletia.salehelper.dialog;

import android.view.View;
import android.widget.TextView;

import com.torletia.salehelper.R;

/**
 * Fills an error panel: the network variant for code "0010001", the load-failed variant for any
 * other code.
 */
public class ErrorStateHelper {

	public static void showError(String errorCode, View icon, TextView title, TextView hint) {
		// Calling equals on the literal means a null code simply falls to the load-failed variant.
		if ("0010001".equals(errorCode)) {
			icon.setBackgroundResource(R.drawable.ic_network);
			title.setText("都神马年代了,还塞网络~");
		} else {
			icon.setBackgroundResource(R.drawable.ic_no_data);
			title.setText("数据获取失败了~");
		}
		hint.setText("点击屏幕重新加载");
	}
}
