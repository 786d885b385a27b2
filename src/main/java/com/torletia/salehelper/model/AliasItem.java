/*
 * Plain name and id pair with a getter and setter for each. Both fields stay null until they are
 * set.
 */
package com.torletia.salehelper.model;

/**
 * A named entry with an id: a bank (bankName/bankId), a city (cityName/id) or a province
 * (provinceName/provinceId).
 */
public class AliasItem {

	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
