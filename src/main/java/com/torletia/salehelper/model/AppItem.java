/*
 * Bean for one recommended app. All values, including size and commission, are strings written
 * through setters.
 */
package com.torletia.salehelper.model;

/**
 * A recommended app from appRecommend!appRecommend.do.
 */
public class AppItem {

	private String appSize;
	/**
	 * Commission and size are kept as text, so this class does no numeric formatting or
	 * comparison.
	 */
	private String commission;
	private String iconUrl;
	private String id;
	private String productName;
	private String recNum;

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRecNum(String recNum) {
		this.recNum = recNum;
	}
}
