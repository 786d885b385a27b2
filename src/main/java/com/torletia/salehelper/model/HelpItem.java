/*
 * Holds one help article as a title, a body text and an id, all strings that stay null until set.
 */
package com.torletia.salehelper.model;

/**
 * A help article from appUser!knowledgeInfo.do.
 */
public class HelpItem {

	private String title;
	private String content;
	private String id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}
}
