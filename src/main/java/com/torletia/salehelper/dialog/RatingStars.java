/*
 * Converts a numeric rating string into the visibility of three star images, comparing the
 * truncated whole number against 1, 2 and 3.
 */
package com.torletia.salehelper.dialog;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows as many of the three star images as the value says (0 to 3); the others are hidden. A
 * value that is not a number shows none.
 */
public class RatingStars {

	public static void setStars(String value, ImageView first, ImageView second, ImageView third) {
		int stars = 0;
		try {
			// "2.9" parses and the int cast gives 2 stars. Null or unparsable text leaves 0, and
			// values above 3 still show three.
			stars = (int) Float.parseFloat(value.trim());
		} catch (Exception e) {
		}
		first.setVisibility(stars >= 1 ? View.VISIBLE : View.GONE);
		second.setVisibility(stars >= 2 ? View.VISIBLE : View.GONE);
		third.setVisibility(stars >= 3 ? View.VISIBLE : View.GONE);
	}
}
