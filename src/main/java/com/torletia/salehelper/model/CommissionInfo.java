/*
 * Public-field holder with no methods. The four commission values stay strings and are not summed
 * here.
 */
package com.torletia.salehelper.model;

/**
 * This month's estimated commission from appRecommend!recomCommission.do: the total, and the
 * added-value, app and recharge parts.
 */
public class CommissionInfo {

	public String totalCommission;
	public String orderedCommission;
	public String pendingCommission;
	public String settledCommission;
}
