/*
 * Treats a click as rapid when it comes within 300 ms of the last accepted click. Only accepted
 * clicks move the shared timestamp.
 */
package com.torletia.salehelper.dialog;

public class ClickThrottle {

	public static long lastClickTime = 0;

	/** 是否为快速点击 */
	public static boolean isRapidClick() {

		long now = System.currentTimeMillis();
		if (now - lastClickTime <= 300) {
			return true;
		} else {
			lastClickTime = now;
			return false;
		}
	}
}
