/*
 * Holds one stored message; the constructor sets all six public fields in one call, so the
 * caller's arguments must follow the parameter order id, ntfId, imageUrl, title, content,
 * readFlag.
 */
package com.torletia.salehelper.model;

/**
 * A pushed message, a row of the SQLite table msg. readFlag is "0" unread, "1" read.
 */
public class MessageEntry {

	public String id;
	public String ntfId;
	public String imageUrl;
	public String title;
	public String content;
	public String readFlag;

	public MessageEntry(String id, String ntfId, String imageUrl, String title, String content, String readFlag) {
		this.id = id;
		this.ntfId = ntfId;
		this.imageUrl = imageUrl;
		this.title = title;
		this.content = content;
		this.readFlag = readFlag;
	}
}
