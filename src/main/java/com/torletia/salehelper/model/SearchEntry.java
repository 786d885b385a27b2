/*
 * Pairs a stored row id with its keyword; both are public text fields set by the constructor.
 */
package com.torletia.salehelper.model;

/**
 * A saved search keyword, a row of the SQLite table search.
 */
public class SearchEntry {

	public String id;
	public String keyword;

	public SearchEntry(String id, String keyword) {
		this.id = id;
		this.keyword = keyword;
	}
}
