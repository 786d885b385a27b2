/*
 * Opens the detail screen for a tapped entry in ProductListFragment's list. The row's type decides
 * which activity starts.
 */
package com.torletia.salehelper.home2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.activity.AppDetailActivity;
import com.torletia.salehelper.activity.ProductDetailActivity;
import com.torletia.salehelper.model.AppSummary;

class AppSummaryItemClickListener implements AdapterView.OnItemClickListener{

	/**
	 * items and context are read from the fragment at click time, so the listener always sees the
	 * current list.
	 */
	final ProductListFragment fragment;
	
	AppSummaryItemClickListener(ProductListFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = null;
		// Position indexes the fragment's items directly. Type "0" opens AppDetailActivity and "1"
		// opens ProductDetailActivity, both with the item's data under "data". Other types do
		// nothing.
		String type=((AppSummary)fragment.items.get(position)).type;
		// For an entry with type "1" and data "P100", ProductDetailActivity starts with "data" set
		// to "P100".
		if("0".equals(type)){
			intent = new Intent(fragment.context, AppDetailActivity.class);
			intent.putExtra("data", ((AppSummary)fragment.items.get(position)).data);
			fragment.context.startActivity(intent);
		}else if("1".equals(type)){
			intent = new Intent(fragment.context, ProductDetailActivity.class);
			intent.putExtra("data", ((AppSummary)fragment.items.get(position)).data);
			fragment.context.startActivity(intent);
		}
		
	}

}
