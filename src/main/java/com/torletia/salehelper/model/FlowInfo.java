/*
 * Carries one customer's usage details as plain text fields set one by one; nothing is parsed,
 * checked or converted, so numeric values such as flow and time arrive and leave as strings.
 */
package com.torletia.salehelper.model;

/**
 * A customer's details from appUser!queryUser.do. Time is in minutes and flow in MB.
 */
public class FlowInfo {

	/**
	 * Every field starts as null and keeps that value until its setter runs, so a caller reading a
	 * field the answer lacked gets null.
	 */
	private String phone;
	private String address;
	/**
	 * The flow and time values come in total and used pairs; nothing here checks that a used value
	 * stays within its total.
	 */
	private String totalFlow;
	private String totalTime;
	private String usedFlow;
	private String usedTime;
	private String remark;
	private String tags;
	private String netType;
	private String extra;
	private String product;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTotalFlow() {
		return totalFlow;
	}

	public void setTotalFlow(String totalFlow) {
		this.totalFlow = totalFlow;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getUsedFlow() {
		return usedFlow;
	}

	public void setUsedFlow(String usedFlow) {
		this.usedFlow = usedFlow;
	}

	public String getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(String usedTime) {
		this.usedTime = usedTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}
}
