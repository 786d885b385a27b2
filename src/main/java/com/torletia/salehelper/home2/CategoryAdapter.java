/*
 * Builds the cells of the category grid from the fragment's item list. Each icon gets the
 * fragment's square cell size and its image is loaded through the fragment's shared image loader
 * and options. The first cell built also measures its own height and reports it through the
 * fragment's listener.
 */
package com.torletia.salehelper.home2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;
import com.torletia.salehelper.model.CategoryItem;

class CategoryAdapter extends BaseAdapter {
	final CategoryGridFragment fragment;

	CategoryAdapter(CategoryGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		view = View.inflate(fragment.context, R.layout.bottom_category_item, null);
		ImageView image = (ImageView) view.findViewById(R.id.icon);
		TextView text = (TextView) view.findViewById(R.id.name);
		// The icon gets a square of fragment.itemSize pixels on each side; the MATCH_PARENT values
		// passed to the constructor are overwritten just below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.width = fragment.itemSize;
		params.height = fragment.itemSize;
		image.setLayoutParams(params);
		
		text.setText(((CategoryItem) fragment.items.get(position)).name);
		fragment.imageLoader.displayImage(((CategoryItem) fragment.items.get(position)).imageUrl, image, fragment.options);

		// report the height of one grid cell once
		if (fragment.measuredHeight == 0) {
			// Measuring with UNSPECIFIED gives the cell's natural height; storing it makes
			// measuredHeight non-zero, so later calls skip this block and the listener hears only
			// once.
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			fragment.measuredHeight = view.getMeasuredHeight();
			fragment.listener.onPageHeightMeasured(fragment.measuredHeight);
		}
		return view;
	}
}
