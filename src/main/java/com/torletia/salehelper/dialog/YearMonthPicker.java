/*
 * Runs a year-and-month picker dialog. show() inflates the layout, and initPicker seeds year and
 * month and wires the arrow layouts, the confirm button and the drag listeners. Arrow clicks go
 * through onClick and drags go through YearDragListener and MonthDragListener. Both paths call the
 * package-visible step methods and rewrite selectedDateView from the shared year and month fields.
 * Confirm dismisses the dialog and reports the pair to the callback.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.task.OnMonthChangedListener;

import java.util.Calendar;

/**
 * Dialog for picking a year and a month (1 to 12) by tapping arrows or dragging vertically. On
 * confirm it reports (year, month) through callback.onMonthChanged.
 */
public class YearMonthPicker implements OnClickListener {

	/**
	 * This class and both drag listeners write it as year + "年" + month + "月" after each change.
	 */
	TextView selectedDateView;

	int year;

	int month;

	private Dialog dialog;

	private TextView yearView;

	private TextView monthView;

	private TextView nextYearView;

	private TextView prevYearView;

	private TextView nextMonthView;

	private TextView prevMonthView;

	private View pickerView;

	private OnMonthChangedListener callback;

	/**
	 * Zero means no initial date was set, so initPicker falls back to today's date.
	 */
	private int initialYear;

	private int initialMonth;

	public YearMonthPicker(OnMonthChangedListener callback) {

		this.callback = callback;
	}

	private void initPicker() {

		if (initialYear != 0) {
			this.year = initialYear;
			this.month = initialMonth;
		} else {
			Calendar calendar = Calendar.getInstance();
			this.year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, so January comes back as 0 and becomes 1 here.
			this.month = calendar.get(Calendar.MONTH) + 1;
		}

		LinearLayout prevYearLayout = (LinearLayout) pickerView.findViewById(R.id.prevYearLayout);
		LinearLayout nextYearLayout = (LinearLayout) pickerView.findViewById(R.id.nextYearLayout);
		LinearLayout prevMonthLayout = (LinearLayout) pickerView.findViewById(R.id.prevMonthLayout);
		LinearLayout nextMonthLayout = (LinearLayout) pickerView.findViewById(R.id.nextMonthLayout);
		LinearLayout yearDragLayout = (LinearLayout) pickerView.findViewById(R.id.yearDragLayout);
		LinearLayout monthDragLayout = (LinearLayout) pickerView.findViewById(R.id.monthDragLayout);

		prevYearView = (TextView) pickerView.findViewById(R.id.prevYear);
		yearView = (TextView) pickerView.findViewById(R.id.year);
		nextYearView = (TextView) pickerView.findViewById(R.id.nextYear);
		prevMonthView = (TextView) pickerView.findViewById(R.id.prevMonth);
		monthView = (TextView) pickerView.findViewById(R.id.month);
		nextMonthView = (TextView) pickerView.findViewById(R.id.nextMonth);

		selectedDateView = (TextView) pickerView.findViewById(R.id.selectedDate);

		TextView confirmView = (TextView) pickerView.findViewById(R.id.confirmSelection);

		prevYearLayout.setOnClickListener(this);
		nextYearLayout.setOnClickListener(this);
		prevMonthLayout.setOnClickListener(this);
		nextMonthLayout.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		refreshYearViews();
		refreshMonthViews();

		// Measures the year drag strip with no size limits. Its natural height becomes the
		// threshold for both strips, and each step takes half of it.
		yearDragLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		int height = yearDragLayout.getMeasuredHeight();

		yearDragLayout.setOnTouchListener(new YearDragListener(this, height));
		monthDragLayout.setOnTouchListener(new MonthDragListener(this, height));

	}

	final void nextMonth() {

		// Wraps 12 around to 1 and leaves year as it is.
		if (month == 12) {
			month = 1;
		} else {
			month += 1;
		}
		refreshMonthViews();
	}

	final void prevMonth() {

		if (month == 1) {
			month = 12;
		} else {
			month -= 1;
		}
		refreshMonthViews();
	}

	final void nextYear() {

		// Steps only while year is from 1001 to 2199, so the highest reachable year is 2200.
		if (year > 1000 && year < 2200) {
			year += 1;
			refreshYearViews();
		}
	}

	final void prevYear() {

		// Steps only while year is above 1800, so 1801 can reach 1800 but not go below.
		if (year > 1800) {
			year -= 1;
			refreshYearViews();
		}
	}

	private void refreshMonthViews() {

		monthView.setText(month + "");

		// Neighbour labels wrap: at month 1 the previous label reads 12, and at month 12 the next
		// label reads 1.
		if (month == 1) {
			prevMonthView.setText(12 + "");
		} else {
			prevMonthView.setText((month - 1) + "");
		}

		if (month == 12) {
			nextMonthView.setText(1 + "");
		} else {
			nextMonthView.setText((month + 1) + "");
		}
	}

	private void refreshYearViews() {

		// Neighbour labels are year minus one and year plus one with no bounds check, so at 2200
		// the next label still reads 2201.
		prevYearView.setText((year - 1) + "");
		yearView.setText(year + "");
		nextYearView.setText((year + 1) + "");
	}

	/**
	 * Must be called before show(), since initPicker reads these values. A year of 0 counts as
	 * unset.
	 */
	public void setInitialDate(int year, int month) {

		this.initialYear = year;
		this.initialMonth = month;
	}

	public void show(Context context) {

		pickerView = View.inflate(context, R.layout.year_month_picker, null);
		// initPicker looks up its views in pickerView, so the inflate must come first.
		initPicker();

		dialog = new Dialog(context, R.style.Theme_QueryCustomerDialog);
		dialog.setContentView(pickerView);
		// A touch outside closes the picker without calling the callback.
		dialog.setCanceledOnTouchOutside(true);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);

		lp = window.getAttributes();
		lp.height = (int) context.getResources().getDimension(R.dimen.DialogHeight);
		lp.width = (int) context.getResources().getDimension(R.dimen.DialogWidth);
		window.setAttributes(lp);

		dialog.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.prevYearLayout:
			prevYear();
			break;
		case R.id.nextYearLayout:
			nextYear();
			break;
		case R.id.prevMonthLayout:
			prevMonth();
			break;
		case R.id.nextMonthLayout:
			nextMonth();
			break;
		case R.id.confirmSelection:
			// The dialog is dismissed before the callback runs, and the callback receives the
			// current year and month.
			dialog.dismiss();
			callback.onMonthChanged(year, month);
			break;
		}

		// Runs after every click that reaches this listener, confirm included.
		selectedDateView.setText(year + "年" + month + "月");

	}

}
