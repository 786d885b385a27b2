/*
 * Paged product list for one tab, search or recommendation set. onCreate reads the extras first,
 * then initList resets to page 1, sets the adapter and listeners, and loads the first page.
 * loadProducts picks one of three MmsApi list calls by productTypeId, always asking for 10 items,
 * with a callback that holds this activity. showProducts appends a page of results and advances
 * the page. showError hands a failure to the list view. Load-more and reload both call
 * loadProducts with the current page.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.model.ProductListItem;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.view.CustomTitle;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class ProductsActivity extends BaseActivity implements
		OnLoadMoreListener, OnReloadListener {

	@ViewInject(R.id.title)
	private CustomTitle title;

	@ViewInject(R.id.listView)
	private MyCustomListView listView;

	@ViewInject(R.id.emptyView)
	private View emptyView;
	private View footerView;

	String productType;
	/**
	 * A raw list, and openProductDetail casts every element to ProductListItem.
	 */
	List products;
	BitmapUtils bitmapUtils;
	private ProductsAdapter adapter;
	private String productTypeId;
	private String keywords;
	/**
	 * The next page to request. It starts at 1 and advances only when a page returns items, so a
	 * failed page is requested again.
	 */
	private int page = 1;

	/**
	 * position indexes products directly, and every element is expected to be a ProductListItem.
	 */
	void openProductDetail(int position) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("data", ((ProductListItem) this.products.get(position))
				.getProductId());
		startActivity(intent);
	}

	final void showError(String errorCode, String errorMessage) {
		// The current page is passed along so the list view can present the error for that page.
		this.listView.showLoadResult(this, this.page, errorCode, errorMessage,
				"都神马年代了,还塞网络~", "点击屏幕重新加载");
	}

	/**
	 * Example: page 1 with 10 items shows the list, appends them and moves page to 2. Page 1 with
	 * no items on a tree tab shows emptyView, hides the list and then calls showEmpty. A later
	 * empty page, such as page 3, only disables load-more and leaves page at 3.
	 */
	void showProducts(List list) {
		if (this.page == 1) {
			this.listView.showList();
			// Search, favourites and business-recommend tabs never switch to emptyView, even when
			// they are empty.
			if (!this.productTypeId.equals(AppConstants.tabSearch)
					&& !this.productTypeId.equals(AppConstants.tabMyFav)
					&& !this.productTypeId
							.equals(AppConstants.businessRecommendTab)
					&& list.size() == 0) {
				this.emptyView.setVisibility(View.VISIBLE);
				this.listView.getListView().setVisibility(View.GONE);
			}
		}

		this.listView.enableLoadMore();
		if (list.size() != 0) {
			this.page++;
			this.products.addAll(list);
			adapter.notifyDataSetChanged();
		} else {
			if (this.page == 1) {
				this.listView.showEmpty(R.drawable.icon4, R.string.queryhint);
				return;
			}
			this.listView.disableLoadMore();
		}
	}

	private void initList() {
		this.page = 1;
		// This activity serves as both the load-more and the reload listener.
		this.listView.setListeners(this, this);
		this.bitmapUtils = new BitmapUtils(this);
		this.products = new ArrayList();
		this.adapter = new ProductsAdapter(this);
		this.listView.setAdapter(adapter);
		this.listView.getListView().setOnItemClickListener(
				new ProductItemClickListener(this));
		this.listView.getListView().setOnScrollListener(
				new PauseOnScrollListener(this.bitmapUtils, false, true));
		loadProducts();
	}

	private void initIntentData() {
		initTitle(this.title);
		// The starting intent must carry extras. Otherwise getExtras returns null and the next
		// line throws.
		Bundle bundle = getIntent().getExtras();
		this.productTypeId = bundle.getString("productTypeId");
		this.keywords = bundle.getString("keywords");
		this.productType = bundle.getString("type");
		this.title.setText(bundle.getString("title"));
		this.emptyView.setVisibility(View.GONE);
	}

	private void loadProducts() {
		// Called on the constants, so a null productTypeId does not throw here and falls through
		// to the tree call.
		if (AppConstants.tabSearch.equals(this.productTypeId)) {
			MmsApi.getInstance().searchProducts(this, this.keywords, this.page,
					10, new SearchProductListCallback(this));
		} else if (AppConstants.businessRecommendTab
				.equals(this.productTypeId)) {
			MmsApi.getInstance().getRecProducts(this, this.page, 10,
					new RecProductListCallback(this));
		} else {
			MmsApi.getInstance().getTreeProducts(this, this.page, 10,
					this.productTypeId, new TreeProductListCallback(this));
		}
	}

	@Override
	public void onLoadMore() {
		loadProducts();
	}

	@Override
	public void onReload() {
		// Uses the same page as load-more, because page has not advanced after a failure.
		loadProducts();
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated explicitly so the same root can be injected and passed to ViewSwitchListener.
		View rootView = View.inflate(this, R.layout.activity_products, null);
		setContentView(rootView);
		ViewUtils.inject(this, rootView);
		initIntentData();
		initList();
		this.footerView = View.inflate(this, R.layout.footer_tab, null);
		((TextView) this.footerView.findViewById(R.id.viewSwitch))
				.setOnClickListener(new ViewSwitchListener(this, rootView));
	}
}
