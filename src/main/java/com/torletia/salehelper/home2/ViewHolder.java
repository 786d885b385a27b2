/*
 * Caches the views of one product row so ItemListAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.torletia.salehelper.home2;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
	final ProductListPage owner;
	ImageView avatar;
	TextView name;
	TextView amount;
	TextView label;
	TextView successRate;
	TextView detailButton;

	ViewHolder(ProductListPage owner)
	{
		this.owner = owner;
	}
}
