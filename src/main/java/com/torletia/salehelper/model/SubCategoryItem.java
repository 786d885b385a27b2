/*
 * Holds a sub-type's id, image, name, type and description as public strings; since every field is
 * a String, the object serializes with no custom code.
 */
package com.torletia.salehelper.model;

import java.io.Serializable;

/**
 * A sub-type of a category. type "0" is a product list and "1" an article. Lists of them travel
 * in the "data" extra, so it is Serializable.
 */
public class SubCategoryItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String imageUrl;
	public String name;
	public String type;
	public String description;
}
