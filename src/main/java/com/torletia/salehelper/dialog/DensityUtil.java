/*
 * Static helper offering two names for the same dp-to-pixel conversion.
 */
package com.torletia.salehelper.dialog;

import android.content.Context;

/**
 * Converts dp to pixels with the screen density, rounded to the nearest pixel.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values: 3 dp at density 1.5 gives 4.5, then
		// 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
