/*
 * Public-field holder with no methods. Every value, including flags such as isForceUpdate and
 * enable, is a string.
 */
package com.torletia.salehelper.model;

import java.io.Serializable;

/**
 * One released version from appUser!getVersionInfo.do. It travels in the "data" extra to
 * UpDateDetailActivity, so it is Serializable.
 */
public class ApkVersion implements Serializable {

	/**
	 * A fixed UID keeps serialized copies compatible as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	public String versionName;
	public String apkUrl;
	public String apkDesc;
	public String appSize;
	public String ip;
	public String isForceUpdate;
	public String updateTime;
	public String updateDesc;
	public String enable;
}
