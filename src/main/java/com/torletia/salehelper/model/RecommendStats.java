/*
 * Holds four whole-number figures, unlike the text fields of the other models. The int fields
 * start at 0, so a figure never set reads as 0 rather than null, and a caller cannot tell it apart
 * from a real zero.
 */
package com.torletia.salehelper.model;

/**
 * This month's figures for the home tiles, from appRecommend!recommendDetail.do.
 */
public class RecommendStats {

	private int orderNum;
	private int recommendRank;
	private int commission;
	private int recommendNum;

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public int getRecommendRank() {
		return recommendRank;
	}

	public void setRecommendRank(int recommendRank) {
		this.recommendRank = recommendRank;
	}

	public int getCommission() {
		return commission;
	}

	public void setCommission(int commission) {
		this.commission = commission;
	}

	public int getRecommendNum() {
		return recommendNum;
	}

	public void setRecommendNum(int recommendNum) {
		this.recommendNum = recommendNum;
	}
}
