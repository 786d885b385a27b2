/*
 * Holds one month's commission figures as text: the summed and the sent commission, the record
 * count and the payment days. Nothing converts them to numbers, so any sum or difference is the
 * caller's work, and a missing value stays null.
 */
package com.torletia.salehelper.model;

/**
 * A month of app commission from appCommission!getAppCommission.do.
 */
public class MyCommAppItem {

	private String paymentDays;
	private String sumCommission;
	private String sentCommission;
	private String count;

	public String getPaymentDays() {
		return paymentDays;
	}

	public void setPaymentDays(String paymentDays) {
		this.paymentDays = paymentDays;
	}

	public String getSumCommission() {
		return sumCommission;
	}

	public void setSumCommission(String sumCommission) {
		this.sumCommission = sumCommission;
	}

	public String getSentCommission() {
		return sentCommission;
	}

	public void setSentCommission(String sentCommission) {
		this.sentCommission = sentCommission;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
