/*
 * Holds the four values a recommendation row shows, as strings that stay null until set.
 */
package com.torletia.salehelper.model;

import java.io.Serializable;

/**
 * What a row of the recommendation list shows. RecommendRecord extends it, so the records of
 * appRecommend!queryListByUser.do serve both the list and the detail screens.
 */
public class RecommendListItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form readable across recompiles; every field
	 * is a String, so the object serializes with no extra code.
	 */
	private static final long serialVersionUID = 1L;

	private String productName;
	private String recommendTime;
	private String price;
	private String status;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRecommendTime() {
		return recommendTime;
	}

	public void setRecommendTime(String recommendTime) {
		this.recommendTime = recommendTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
