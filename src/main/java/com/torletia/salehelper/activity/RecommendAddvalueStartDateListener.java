/*
 * Stores a picked start date on MyRecommendAddvalueActivity as numbers, as a yyyyMMdd request
 * parameter and as yyyy-MM-dd display text.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnDateChangedListener;

class RecommendAddvalueStartDateListener implements OnDateChangedListener {

	final MyRecommendAddvalueActivity activity;

	RecommendAddvalueStartDateListener(MyRecommendAddvalueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(int year, int month, int day) {
		activity.startYear = year;
		activity.startMonth = month;
		activity.startDay = day;
		// Padding keeps the parameter at eight digits: month 3 becomes "03", while 11 stays "11",
		// and day is padded the same way.
		String paddedMonth = (month < 10 ? "0" + month : month+"" );
		String paddedDay = (day < 10 ? "0" + day : day+"" );
		activity.startDateParam = year + paddedMonth + paddedDay;
		activity.startDateText.setText(year + "-" + paddedMonth + "-" + paddedDay);
	}
}
