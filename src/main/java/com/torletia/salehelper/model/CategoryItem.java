/*
 * Holder with public fields, plus a children list reached through a getter and setter.
 */
package com.torletia.salehelper.model;

import java.util.ArrayList;

/**
 * A top-level category of appProduct!typeProductTree.do. A category with a webUrl opens that page;
 * the others open their children (sub-types) as tabs.
 */
public class CategoryItem {

	public String id;
	public String imageUrl;
	public String name;
	public String type;
	public String description;
	public String webUrl;

	/**
	 * Null until setChildren runs. The getter returns the same list that was set.
	 */
	private ArrayList<SubCategoryItem> children;

	public ArrayList<SubCategoryItem> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<SubCategoryItem> children) {
		this.children = children;
	}
}
