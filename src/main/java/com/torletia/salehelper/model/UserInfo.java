/*
 * Holds the user's work number, phone, location, image, real name and signature as plain strings.
 * Each field stays null until its setter runs, and nothing is trimmed or checked, so blank and
 * missing values reach readers unchanged.
 */
package com.torletia.salehelper.model;

/**
 * The user's BCP details from appUser!queryBcpUserInfo.do.
 */
public class UserInfo {

	private String empNo;
	private String phoneNum;
	private String location;
	private String imageUrl;
	private String realName;
	private String signature;

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
