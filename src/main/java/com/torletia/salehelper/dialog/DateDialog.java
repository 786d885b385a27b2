/*
 * Keeps the chosen date in year, month and day and redraws all ten labels from them after each
 * change. show() must run first, since it fills the view fields that onClick and refreshViews use,
 * and refreshViews clamps the day so a stepped month never shows an impossible date.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.task.OnDateChangedListener;

import java.util.Calendar;

/**
 * Dialog for picking a day: each of year, month and day shows its value between its neighbours,
 * and tapping a neighbour steps to it. On confirm it reports (year, month, day) through
 * listener.onDateChanged, with month 1 to 12.
 */
public class DateDialog implements OnClickListener {

	private Dialog dialog;

	private TextView dateView;

	private TextView prevYearView;

	private TextView yearView;

	private TextView nextYearView;

	private TextView prevMonthView;

	private TextView monthView;

	private TextView nextMonthView;

	private TextView prevDayView;

	private TextView dayView;

	private TextView nextDayView;

	private OnDateChangedListener listener;

	/**
	 * Month runs 1 to 12, not Calendar's 0 to 11; a year of 0 means no date has been set.
	 */
	private int year;

	private int month;

	private int day;

	public DateDialog(OnDateChangedListener listener) {

		this.listener = listener;
	}

	/**
	 * Takes effect only if called before show(). A year of 0 falls back to today.
	 */
	public void setInitialDate(int year, int month, int day) {

		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * Returns the length of the current month, e.g. 29 for year 2024 and month 2.
	 */
	private int daysOfMonth() {

		Calendar calendar = Calendar.getInstance();
		// clear() drops the fields taken from the current time, so only the year and month set
		// below decide the result.
		calendar.clear();
		// Calendar.MONTH is 0-based.
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private void refreshViews() {

		int days = daysOfMonth();
		// A day past the end of a shorter month moves back to its last day, so 31 March becomes
		// 30 April.
		if (day > days) {
			day = days;
		}
		// Numbers are joined with "" to make text, since setText(int) would look up a string
		// resource.
		prevYearView.setText((year - 1) + "");
		yearView.setText(year + "");
		nextYearView.setText((year + 1) + "");
		// The neighbours wrap, e.g. month 1 shows 12 and 2.
		prevMonthView.setText((month == 1 ? 12 : month - 1) + "");
		monthView.setText(month + "");
		nextMonthView.setText((month == 12 ? 1 : month + 1) + "");
		// Day neighbours wrap inside the month: day 30 of a 30-day month shows 29 and 1.
		prevDayView.setText((day == 1 ? days : day - 1) + "");
		dayView.setText(day + "");
		nextDayView.setText((day == days ? 1 : day + 1) + "");
		dateView.setText(year + "年" + month + "月" + day + "日");
	}

	public void show(Context context) {

		View view = View.inflate(context, R.layout.dialog_date, null);
		dateView = (TextView) view.findViewById(R.id.tv_date);
		prevYearView = (TextView) view.findViewById(R.id.tv_1_2);
		yearView = (TextView) view.findViewById(R.id.tv_year);
		nextYearView = (TextView) view.findViewById(R.id.tv_1_4);
		prevMonthView = (TextView) view.findViewById(R.id.tv_2_2);
		monthView = (TextView) view.findViewById(R.id.tv_month);
		nextMonthView = (TextView) view.findViewById(R.id.tv_2_4);
		prevDayView = (TextView) view.findViewById(R.id.tv_3_2);
		dayView = (TextView) view.findViewById(R.id.tv_day);
		nextDayView = (TextView) view.findViewById(R.id.tv_3_4);
		TextView okView = (TextView) view.findViewById(R.id.tv_ok);

		prevYearView.setOnClickListener(this);
		nextYearView.setOnClickListener(this);
		prevMonthView.setOnClickListener(this);
		nextMonthView.setOnClickListener(this);
		prevDayView.setOnClickListener(this);
		nextDayView.setOnClickListener(this);
		okView.setOnClickListener(this);

		// Today is used only when no initial date was set, with Calendar.MONTH shifted by one.
		if (year == 0) {
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
		}
		refreshViews();

		dialog = new Dialog(context, R.style.Theme_QueryCustomerDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_1_2:
			// Year steps have no limit; 29 February 2024 stepped forward becomes 28 February 2025
			// once refreshViews clamps the day.
			year -= 1;
			break;
		case R.id.tv_1_4:
			year += 1;
			break;
		case R.id.tv_2_2:
			month = (month == 1 ? 12 : month - 1);
			break;
		case R.id.tv_2_4:
			month = (month == 12 ? 1 : month + 1);
			break;
		case R.id.tv_3_2:
			// daysOfMonth is read at click time, so stepping back from day 1 lands on the last day
			// of the shown month.
			day = (day == 1 ? daysOfMonth() : day - 1);
			break;
		case R.id.tv_3_4:
			day = (day == daysOfMonth() ? 1 : day + 1);
			break;
		case R.id.tv_ok:
			// The dialog is dismissed before the listener receives the chosen day.
			dialog.dismiss();
			listener.onDateChanged(year, month, day);
			return;
		}
		// Every step except confirm ends here, so the clamp and the labels follow each new value.
		refreshViews();
	}
}
