/*
 * Holds one entry of a product or app list as strings: id, name, commission, image, size, rates
 * and flags. The same class serves every list, so fields a given list does not send stay null.
 */
package com.torletia.salehelper.model;

/**
 * A product or app of a list (my favourites, recommendations, category, search, related). type
 * "1" is an app and "0" a product; price holds "commission".
 */
public class ProductListItem {

	private String productId;
	private String productName;
	/**
	 * Kept as text; a null or non-numeric value must be handled where it is shown or summed.
	 */
	private String price;
	private String effectFlag;
	private String is3G;
	private String imageUrl;
	/**
	 * Compared as text, so null or any value other than "1" or "0" matches neither kind.
	 */
	private String type;
	private String size;
	private String recommendWay;
	/**
	 * successRate and count are text too, not numbers.
	 */
	private String successRate;
	private String count;
	private String twoConfirmation;
	private String rating;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getEffectFlag() {
		return effectFlag;
	}

	public void setEffectFlag(String effectFlag) {
		this.effectFlag = effectFlag;
	}

	public void setIs3G(String is3G) {
		this.is3G = is3G;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getRecommendWay() {
		return recommendWay;
	}

	public void setRecommendWay(String recommendWay) {
		this.recommendWay = recommendWay;
	}

	public String getSuccessRate() {
		return successRate;
	}

	public void setSuccessRate(String successRate) {
		this.successRate = successRate;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTwoConfirmation() {
		return twoConfirmation;
	}

	public void setTwoConfirmation(String twoConfirmation) {
		this.twoConfirmation = twoConfirmation;
	}

	public String getRating() {
		return rating;
	}
}
