/*
 * A single public field, written and read directly without accessors.
 */
package com.torletia.salehelper.model;

/**
 * A screenshot of an app detail; url holds "imagePath", absolute or relative to the server.
 */
public class ImageInfo {

	public String url;
}
