/*
 * Turns vertical drags on the year strip into year steps of the owning picker. It keeps the raw Y
 * of the last step, so each half-threshold of travel moves one year: down goes back, up goes
 * forward.
 */
package com.torletia.salehelper.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class YearDragListener implements OnTouchListener {

	final YearMonthPicker owner;

	private final int threshold;

	private int lastRawY;

	YearDragListener(YearMonthPicker owner, int threshold) {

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
			// At the year bounds, prevYear or nextYear leave year unchanged, yet the label is
			// still rewritten and the reference point still moves.
			if (curRawY - lastRawY >= threshold / 2) {
				owner.prevYear();
				owner.selectedDateView.setText(owner.year + "年" + owner.month + "月");
				lastRawY = curRawY;
			}
			if (lastRawY - curRawY >= threshold / 2) {
				owner.nextYear();
				owner.selectedDateView.setText(owner.year + "年" + owner.month + "月");
				lastRawY = curRawY;
			}
			break;
		}

		return true;
	}

}
