package com.torletia.salehelper.model;

/**
 * A related product of an app detail.
 */
public class ProductItem {

	public String productCode;
	public String productImageUrl;
}
