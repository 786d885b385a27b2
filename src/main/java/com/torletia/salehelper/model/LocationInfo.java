/*
 * Pairs a city and a province name, both set at construction but public and changeable later.
 */
package com.torletia.salehelper.model;

/**
 * The located place: the city and the province name.
 */
public class LocationInfo {

	public String city;
	public String province;

	public LocationInfo(String city, String province) {
		this.city = city;
		this.province = province;
	}
}
