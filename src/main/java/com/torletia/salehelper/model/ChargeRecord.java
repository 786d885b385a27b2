/*
 * Bean for one commission row: four string fields, each with a getter, but only title and
 * commission have setters. The amounts are kept as text and are not parsed here.
 */
package com.torletia.salehelper.model;

/**
 * A month of commission from appCommission!queryMyCommInfo.do (billMonth as title, commission).
 */
public class ChargeRecord {

	private String title;
	private String commission;
	private String status;
	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}
}
