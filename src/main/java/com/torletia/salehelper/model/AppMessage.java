package com.torletia.salehelper.model;

/**
 * The located place: the city and the province name.
 */
public class AppMessage {

	public String city;
	public String province;

	public AppMessage(String city, String province) {
		this.city = city;
		this.province = province;
	}
}
