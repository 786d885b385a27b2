package com.torletia.salehelper.activity;

import com.torletia.salehelper.task.OnMonthChangedListener;

/**
 * Stores the picked year and month and refreshes the header text.
 */
class CommPhoneChargeMonthListener implements OnMonthChangedListener {
	final MyCommPhoneChargeActivity activity;

	CommPhoneChargeMonthListener(MyCommPhoneChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMonthChanged(int year, int month) {
		activity.progressDialog.dismiss();
		activity.pickedYear = year;
		activity.pickedMonth = month;
		// Pads the month to two digits, so month 3 becomes "03". The year is always followed by
		// two digits.
		String monthText = (month < 10 ? "0" + month : month + "");
		activity.period = year + monthText;
		// The fields are set before refreshData() runs, so they already hold the new month when it is
		// called.
		activity.refreshData();
		activity.headerText.setText(year + "-" + monthText);
	}
}
