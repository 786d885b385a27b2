/*
 * Caches the child views of one AppSummaryAdapter row, so getView can rebind a recycled row
 * without searching its view tree again. It also keeps a reference to the adapter that created it.
 */
package com.torletia.salehelper.home2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AppSummaryHolder
{

	ImageView image;
	TextView name;
	TextView count;
	TextView price;
	ImageView badge1;
	ImageView badge2;
	ImageView badge3;
	RelativeLayout sizeLayout;
	TextView sizeText;
	LinearLayout sizeGroup;
	TextView downloadText;
	RelativeLayout downloadLayout;
	LinearLayout priceGroup;
	final AppSummaryAdapter adapter;

	AppSummaryHolder(AppSummaryAdapter adapter)
	{
		this.adapter = adapter;
	}
}
