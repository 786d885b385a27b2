/*
 * Holds the views of one favorites row plus the FavAdapter that built it. Every view field starts
 * null and is never set or read inside this class.
 */
package com.torletia.salehelper.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavViewHolder {

	/**
	 * Set once in the constructor and never read here.
	 */
	final FavAdapter adapter;
	
	/**		商品缩略图视图 */
	ImageView thumbView;
	/**		商品标题视图 */
	TextView titleView;
	/**		商品价格视图 */
	TextView sizeView;
	/**		商品评价图标1 */
	ImageView icon1;
	/**		商品评价图标2 */
	ImageView icon2;
	/**		商品评价图标3 */
	ImageView icon3;
	/**		商品评价图标容器 */
	RelativeLayout sizeContainer;
	/**		商品大小 */
	TextView sizeText;
	/**		商品价格的总容器 */
	LinearLayout priceContainerLayout;
	/**		商品价格 */
	TextView priceText;
	/**		商品价格的容器 */
	RelativeLayout priceContainer;
	
	FavViewHolder(FavAdapter adapter) {
		this.adapter = adapter;
	}
	
}
