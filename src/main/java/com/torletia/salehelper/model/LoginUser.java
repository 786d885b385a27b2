/*
 * Holds the signed-in user's account, profile and session values as strings, filled field by field
 * from the login answer or the cached login. The object does no work itself; it only carries these
 * values from the code that fills it to the screens and requests that read them. Every field is
 * null until its setter runs.
 */
package com.torletia.salehelper.model;

/**
 * The signed-in user (AppConstants.currentUser), from appUser!login.do or the cached login.
 * provinceId is also the channel code ("1008", "1012", "1019", "1024", "1027").
 */
public class LoginUser {

	private String loginName;
	/**
	 * The password is kept in memory exactly as given, with no hashing or masking in this class.
	 */
	private String password;
	/**
	 * Stored as given, with no trimming, so " 1027" and "1027" differ in any string comparison
	 * made with it.
	 */
	private String provinceId;
	private String imageUrl;
	private String name;
	private String phone;
	private String sessionKey;
	private String signature;
	private String userId;
	private String commissionFlag;
	/**
	 * The flag fields (commissionFlag, isShopkeeper, isShowMoneyTree, typeFlag, statusFlag) are
	 * raw strings, not booleans; their meaning rests on the values the answer sends, and null
	 * means it sent none.
	 */
	private String isShopkeeper;
	private String bcpUserId;
	/**
	 * userType is text as well; a caller that chooses behaviour from it must also handle null.
	 */
	private String userType;
	private String organiseName;
	private String hotLine;
	private String isShowMoneyTree;
	private String address;
	private String identity;
	private String typeFlag;
	private String statusFlag;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCommissionFlag(String commissionFlag) {
		this.commissionFlag = commissionFlag;
	}

	public void setIsShopkeeper(String isShopkeeper) {
		this.isShopkeeper = isShopkeeper;
	}

	public String getBcpUserId() {
		return bcpUserId;
	}

	public void setBcpUserId(String bcpUserId) {
		this.bcpUserId = bcpUserId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getOrganiseName() {
		return organiseName;
	}

	public void setOrganiseName(String organiseName) {
		this.organiseName = organiseName;
	}

	public void setHotLine(String hotLine) {
		this.hotLine = hotLine;
	}

	public void setIsShowMoneyTree(String isShowMoneyTree) {
		this.isShowMoneyTree = isShowMoneyTree;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIdentity() {
		return identity;
	}

	public String getTypeFlag() {
		return typeFlag;
	}

	public String getStatusFlag() {
		return statusFlag;
	}
}
