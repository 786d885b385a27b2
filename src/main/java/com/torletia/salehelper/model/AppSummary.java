/*
 * Public-field holder read directly by list code; AppSummaryItemClickListener reads its type and
 * data fields.
 */
package com.torletia.salehelper.model;

/**
 * An entry of a product category from appProduct!typeProductList.do. type "0" is an app and "1" a
 * product; data holds the product id.
 */
public class AppSummary {

	public String size;
	public String commission;
	public String effectFlag;
	public String is3G;
	public String isOcs;
	public String data;
	public String iconUrl;
	public String productName;
	public String price;
	public String downloadCount;
	public String type;
	/**
	 * stars is text, not a number.
	 */
	public String stars;
	public String url;
}
