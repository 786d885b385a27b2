package com.torletia.salehelper.home2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torletia.salehelper.activity.MainTypesActivity;
import com.torletia.salehelper.activity.WVGeneralActivity;
import com.torletia.salehelper.model.CategoryItem;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	final CategoryGridFragment fragment;

	CategoryClickListener(CategoryGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A non-null, non-empty webUrl opens the web page with title and URL. Otherwise, including
		// an empty string, MainTypesActivity receives the item's children and title.
		if (((CategoryItem) fragment.items.get(position)).webUrl != null
				&& !"".equals(((CategoryItem) fragment.items.get(position)).webUrl)) {
			// start web page
			Intent intent = new Intent(fragment.context, WVGeneralActivity.class);
			intent.putExtra("wvtitle", ((CategoryItem) fragment.items.get(position)).name);
			intent.putExtra("wvurl", ((CategoryItem) fragment.items.get(position)).webUrl);
			fragment.context.startActivity(intent);
		} else {
			// start main types page
			Intent intent = new Intent(fragment.context, MainTypesActivity.class);
			intent.putExtra("data", ((CategoryItem) fragment.items.get(position)).getChildren());
			intent.putExtra("title", ((CategoryItem) fragment.items.get(position)).name);
			fragment.context.startActivity(intent);
		}
	}
}
