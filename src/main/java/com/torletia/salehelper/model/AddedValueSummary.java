/*
 * Plain holder that is filled through setters and read back through getters, with no logic of its
 * own.
 */
package com.torletia.salehelper.model;

import java.util.List;

/**
 * Monthly summary from appRecommend!recomDetail.do: the added-value, app and recharge counts
 * (shown as ordered, recommended and settled amounts) and the records of the page.
 */
public class AddedValueSummary {

	/**
	 * The amounts are kept as the strings received, so any formatting or arithmetic is left to the
	 * reader.
	 */
	private String orderedAmount;
	private String recommendAmount;
	private String settledAmount;
	/**
	 * Null until setRecords runs. The list passed in is stored by reference.
	 */
	private List<AppRecord> records;

	public String getOrderedAmount() {
		return orderedAmount;
	}

	public void setOrderedAmount(String orderedAmount) {
		this.orderedAmount = orderedAmount;
	}

	public String getRecommendAmount() {
		return recommendAmount;
	}

	public void setRecommendAmount(String recommendAmount) {
		this.recommendAmount = recommendAmount;
	}

	public String getSettledAmount() {
		return settledAmount;
	}

	public void setSettledAmount(String settledAmount) {
		this.settledAmount = settledAmount;
	}

	public List<AppRecord> getRecords() {
		return records;
	}

	public void setRecords(List<AppRecord> records) {
		this.records = records;
	}
}
