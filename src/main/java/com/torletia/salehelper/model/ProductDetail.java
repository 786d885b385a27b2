/*
 * Holds one product's detail answer: its code, title, price, images, share text and flags as
 * strings, plus a list of related items. The object only stores what it is given and validates
 * nothing. items is the very List passed to setItems, not a copy, so changing that list later
 * changes what getItems returns.
 */
package com.torletia.salehelper.model;

import java.util.List;

/**
 * A product as answered by appProduct!proDetailInfo.do, with its related products (ProductListItem).
 */
public class ProductDetail {

	private String productCode;
	/**
	 * isStore, is3G, effectFlag and twoConfirmation are flag strings, not booleans; null means the
	 * answer gave none.
	 */
	private String isStore;
	private String title;
	private String categoryId;
	private String fitProvinces;
	private String is3G;
	private String effectFlag;
	private String categoryName;
	private String recommendWay;
	/**
	 * Free text kept as given, with no trimming or length limit.
	 */
	private String description;
	private String productImageUrl;
	/**
	 * The price is text, so formatting or arithmetic needs parsing and must allow for null or
	 * non-numeric input.
	 */
	private String productPrice;
	private String twoConfirmation;
	private String shareImageUrl;
	private String shareSlogan;
	/**
	 * Null until setItems runs; iterate only after a null check.
	 */
	private List<ProductListItem> items;
	private String rating;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getIsStore() {
		return isStore;
	}

	public void setIsStore(String isStore) {
		this.isStore = isStore;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setFitProvinces(String fitProvinces) {
		this.fitProvinces = fitProvinces;
	}

	public void setIs3G(String is3G) {
		this.is3G = is3G;
	}

	public String getEffectFlag() {
		return effectFlag;
	}

	public void setEffectFlag(String effectFlag) {
		this.effectFlag = effectFlag;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getRecommendWay() {
		return recommendWay;
	}

	public void setRecommendWay(String recommendWay) {
		this.recommendWay = recommendWay;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getTwoConfirmation() {
		return twoConfirmation;
	}

	public void setTwoConfirmation(String twoConfirmation) {
		this.twoConfirmation = twoConfirmation;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public String getShareSlogan() {
		return shareSlogan;
	}

	public void setShareSlogan(String shareSlogan) {
		this.shareSlogan = shareSlogan;
	}

	public List<ProductListItem> getItems() {
		return items;
	}

	public void setItems(List<ProductListItem> items) {
		this.items = items;
	}

	public String getRating() {
		return rating;
	}
}
