/*
 * Adds the customer, commission, channel, timing and failure details of one recommendation to the
 * row fields it inherits. Everything is a string and Serializable through the superclass, so the
 * whole record is written out with no custom code; any field added later must be Serializable too.
 */
package com.torletia.salehelper.model;

/**
 * A recommendation from appRecommend!queryListByUser.do. It travels in the "data" extra, so it is
 * Serializable (through RecommendListItem).
 */
public class RecommendRecord extends RecommendListItem {

	/**
	 * Declared again because each serializable class carries its own UID; the superclass value
	 * does not cover this one.
	 */
	private static final long serialVersionUID = 1L;

	private String phone;
	private String productId;
	private String recommendType;
	private String commission;
	private String channel;
	private String orderTime;
	private String failReason;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(String recommendType) {
		this.recommendType = recommendType;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}
}
