/*
 * Bean that holds one app's details as strings plus two lists, all written through setters. Size,
 * version and the store flag stay text and are not interpreted here.
 */
package com.torletia.salehelper.model;

import java.util.List;

/**
 * An app as answered by appProduct!getProductDetail.do, with its screenshots (ImageInfo) and
 * related products (ProductItem).
 */
public class AppDetail {

	private String name;
	private String imageUrl;
	private String size;
	/**
	 * productCode is stored as text and never parsed.
	 */
	private String productCode;
	private String description;
	private String downUrl;
	private String appVersion;
	/**
	 * isStore is a string flag rather than a boolean, and this class does not interpret its
	 * values.
	 */
	private String isStore;
	private String shareImageUrl;
	private String shareSlogan;
	/**
	 * images and products stay null until their setters run. The lists are stored by reference, so
	 * changes the caller makes later show through the getters.
	 */
	private List<ImageInfo> images;
	private List<ProductItem> products;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getIsStore() {
		return isStore;
	}

	public void setIsStore(String isStore) {
		this.isStore = isStore;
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

	public List<ImageInfo> getImages() {
		return images;
	}

	public void setImages(List<ImageInfo> images) {
		this.images = images;
	}

	public List<ProductItem> getProducts() {
		return products;
	}

	public void setProducts(List<ProductItem> products) {
		this.products = products;
	}
}
