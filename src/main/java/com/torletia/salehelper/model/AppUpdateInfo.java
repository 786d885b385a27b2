/*
 * Public-field holder with no methods. version, appSize and isForceUpdate all stay strings.
 */
package com.torletia.salehelper.model;

/**
 * The newest version for the province, from appUser!getProvinceVersion.do. isForceUpdate "0"
 * means the update is forced.
 */
public class AppUpdateInfo {

	public String provinceId;
	public String version;
	public String appSize;
	public String apkDesc;
	public String apkUrl;
	public String isForceUpdate;
}
