/*
 * Bean with a getter and setter for each of four commission totals, all kept as strings.
 */
package com.torletia.salehelper.model;

/**
 * Commission totals from appCommission!getMyTotalCommis.do: totalCommission from totalCommis,
 * paidCommission from paidCommis, sumCommission and sentCommission.
 */
public class CommSummary {

	/**
	 * The totals are not computed or checked against each other here. For example, nothing
	 * requires paid plus sent to equal the total.
	 */
	private String totalCommission;
	private String paidCommission;
	private String sumCommission;
	private String sentCommission;

	public String getTotalCommission() {
		return totalCommission;
	}

	public void setTotalCommission(String totalCommission) {
		this.totalCommission = totalCommission;
	}

	public String getPaidCommission() {
		return paidCommission;
	}

	public void setPaidCommission(String paidCommission) {
		this.paidCommission = paidCommission;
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
}
