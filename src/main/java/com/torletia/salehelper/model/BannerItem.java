/*
 * Public-field holder. startTime and endTime are strings and are not parsed here.
 */
package com.torletia.salehelper.model;

/**
 * A home banner (activity) from appActivity!getAppActivityInfo.do.
 */
public class BannerItem {

	public String actName;
	public String actDetails;
	public String actUrl;
	public String endTime;
	public String startTime;
	public String imageUrl;
}
