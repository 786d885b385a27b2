/*
 * Public-field record with no methods. All values, including date and status, are plain strings.
 */
package com.torletia.salehelper.model;

/**
 * One record of the recomDetail "Item" array. faceValue holds "money"; rechargeType holds the
 * optional "type" ("1" phone bill, "2" Q coins).
 */
public class AppRecord {

	public String mobile;
	public String productCode;
	public String name;
	public String date;
	public String status;
	public String faceValue;
	public String rechargeType;
}
