/*
 * Keeps the product pager's dots in step with the selected page. Only onPageSelected acts, passing
 * the page index to updateProductDots.
 */
package com.torletia.salehelper.home;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class ProductPageListener implements OnPageChangeListener {
	final HomeFragment fragment;

	ProductPageListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state){
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.updateProductDots(position);
	}
}
