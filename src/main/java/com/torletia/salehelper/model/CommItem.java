/*
 * Pair whose title and commission are set once in the constructor. There are no setters, so the
 * values are only read afterwards.
 */
package com.torletia.salehelper.model;

/**
 * A month of app-assist commission from appCommission!getCommiSum.do (commiMonth, commiReal).
 */
public class CommItem {

	private String title;
	private String commission;

	public CommItem(String title, String commission) {
		this.title = title;
		this.commission = commission;
	}

	public String getTitle() {
		return title;
	}

	public String getCommission() {
		return commission;
	}
}
