/*
 * Stores a picked start date on MyRecommendPhoneChargeActivity as numbers, as a yyyyMMdd request
 * parameter and as yyyy-MM-dd display text.
 */
package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnDateChangedListener;

class RecommendPhoneChargeStartDateListener implements OnDateChangedListener {
	final MyRecommendPhoneChargeActivity activity;

	RecommendPhoneChargeStartDateListener(MyRecommendPhoneChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(int year, int month, int day) {
		activity.startYear = year;
		activity.startMonth = month;
		activity.startDay = day;
		// Padding keeps the parameter at eight digits: day 1 becomes "01", while 30 stays "30",
		// and month is padded alike.
		String paddedMonth = (month < 10 ? "0" + month : month+"" );
		String paddedDay= (day < 10 ? "0" + day : day+"" );
		activity.startDateParam = year + paddedMonth + paddedDay;
		activity.startDateText.setText(year+"-"+paddedMonth+"-"+paddedDay);
		}
}
