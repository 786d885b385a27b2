/*
 * Scrolls both contentScroll and tabScrollView of the handler's activity fully up.
 * ProductDetailHandler posts it when it receives the scroll-top message.
 */
package com.torletia.salehelper.activity;

import android.widget.ScrollView;

 class ProductDetailScrollRunnable implements Runnable {

		final ProductDetailHandler handler;

		ProductDetailScrollRunnable(ProductDetailHandler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public void run() {
			handler.activity.contentScroll.fullScroll(ScrollView.FOCUS_UP);
			handler.activity.tabScrollView
					.fullScroll(ScrollView.FOCUS_UP);
		}
	}
