/*
 * Three public text fields, read and written directly, with no accessors.
 */
package com.torletia.salehelper.model;

/**
 * A customer with a tag, from appTag!getTagUser.do. quota holds "excessFlow".
 */
public class PhoneTagInfo {

	public String phoneNumber;
	public String tagNames;
	public String quota;
}
