/*
 * Reads the platform SDK level from the legacy Build.VERSION.SDK string and returns 0 when that
 * string does not parse as an integer.
 */
package com.torletia.salehelper.dialog;

import android.os.Build;

public class AndroidVersion {

	/**
	 * 返回Android SDK版本号
	 * 
	 * @return version 版本号
	 */
	public static int getSdkVersion() {

		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK); // int版本号
		} catch (NumberFormatException ex) {
			;
		}
		return version;
	}

}
