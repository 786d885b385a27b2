/*
 * Serializable bean of payout account details. Every field has a getter and setter except balance,
 * which has only a getter. All values are strings stored exactly as given, so any URL decoding
 * falls to whoever reads the getters.
 */
package com.torletia.salehelper.model;

import java.io.Serializable;

/**
 * The commission payout account from appCommission!queryMyCommAccountInfo.do. It travels in the
 * "comm" extra, so it is Serializable. Names and the Alipay account arrive URL-encoded.
 */
public class CommAccountInfo implements Serializable {

	/**
	 * A fixed UID keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * alipayAccount, alipayAccountName and alipayId belong to the Alipay payout. The fields from
	 * branchbankName onward describe the bank account.
	 */
	private String alipayAccount;
	private String branchbankName;
	private String alipayAccountName;
	private String alipayId;
	private String accountName;
	private String openBankName;
	private String accountNumber;
	/**
	 * bankId and cityId are ids kept as strings, paired with the names stored beside them.
	 */
	private String bankId;
	private String id;
	private String cityId;
	private String cityName;
	/**
	 * There is no setter for balance in this class, so it can only be read through getBalance.
	 */
	private String balance;

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public String getBranchbankName() {
		return branchbankName;
	}

	public void setBranchbankName(String branchbankName) {
		this.branchbankName = branchbankName;
	}

	public String getAlipayAccountName() {
		return alipayAccountName;
	}

	public void setAlipayAccountName(String alipayAccountName) {
		this.alipayAccountName = alipayAccountName;
	}

	public String getAlipayId() {
		return alipayId;
	}

	public void setAlipayId(String alipayId) {
		this.alipayId = alipayId;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getOpenBankName() {
		return openBankName;
	}

	public void setOpenBankName(String openBankName) {
		this.openBankName = openBankName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getBalance() {
		return balance;
	}
}
