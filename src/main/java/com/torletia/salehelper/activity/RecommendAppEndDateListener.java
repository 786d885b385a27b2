/*
 * Stores a picked end date on MyRecommendAppActivity as numbers, as a yyyyMMdd request parameter
 * and as yyyy-MM-dd display text.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnDateChangedListener;

class RecommendAppEndDateListener implements OnDateChangedListener {
	final MyRecommendAppActivity activity;

	RecommendAppEndDateListener(MyRecommendAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(int year, int month, int day) {
		activity.endYear = year;
		activity.endMonth = month;
		activity.endDay = day;
		// Padding keeps the parameter at eight digits: month 4 becomes "04", while 10 stays "10",
		// and day follows the same rule.
		String paddedMonth = (month < 10 ? "0" + month : month + "");
		String paddedDay = (day < 10 ? "0" + day : day + "");
		activity.endDateParam = year + paddedMonth + paddedDay;
		activity.endDateText.setText(year+"-"+paddedMonth+"-"+paddedDay);

	}

}
