/*
 * Turns vertical drags on the month strip into month steps of the owning picker. It keeps the raw
 * Y of the last step, so each half-threshold of travel moves one month: down goes back, up goes
 * forward.
 */
package com.torletia.salehelper.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MonthDragListener implements OnTouchListener {

	final YearMonthPicker owner;

	private final int threshold;

	private int lastRawY;

	MonthDragListener(YearMonthPicker owner, int threshold) {

		this.owner = owner;
		this.threshold = threshold;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int curRawY = (int) event.getRawY();
			// With an 80 px threshold, a 40 px drag down calls prevMonth and moves the reference
			// point to the current Y.
			if (curRawY - lastRawY >= threshold / 2) {
				owner.prevMonth();
				owner.selectedDateView.setText(owner.year + "年" + owner.month + "月");
				lastRawY = curRawY;
			}
			if (lastRawY - curRawY >= threshold / 2) {
				owner.nextMonth();
				owner.selectedDateView.setText(owner.year + "年" + owner.month + "月");
				lastRawY = curRawY;
			}
			break;
		}

		return true;
	}

}
