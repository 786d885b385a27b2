/*
 * Shows a paged product list for one keyword. init wires the list view, adapter and listeners,
 * sets page to 1 and requests the first page. Each request asks MmsApi for 10 products of the
 * keyword at the current page, and results come back through appendItems or showError. appendItems
 * moves page forward only when a page brings items, so load-more and reload request the same page
 * again after an empty or failed response.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BasePage implements
		View.OnClickListener, OnLoadMoreListener, OnReloadListener {
	BitmapUtils loader;
	private View rootView;
	List items;
	private String keyword;
	private MyCustomListView listView;
	private AppSummaryAdapter adapter;
	int page;
	private View loadingView;

	private void loadPage() {
		MmsApi.getInstance().getTypeProducts(context,keyword,page,10,
				new AppSummaryCallback(ProductListFragment.this));
	}

	private void hideLoadingView() {
		loadingView = rootView.findViewById(R.id.loading_layout);
		loadingView.setVisibility(View.GONE);
	}

	public ProductListFragment(Context context,String keyword) {
		super(context);
		this.keyword=keyword;

	}

	@Override
	protected View createView() {
		rootView = View.inflate(context, R.layout.b_mc_home_productlist, null);
		return rootView;
	}

	@Override
	public void init() {
		listView= (MyCustomListView)rootView.findViewById(R.id.home_productlist);
		page=1;
		listView.setListeners(ProductListFragment.this, ProductListFragment.this);
		hideLoadingView();
		loader=new BitmapUtils(context);
		items=new ArrayList();
		adapter = new AppSummaryAdapter(ProductListFragment.this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(new AppSummaryItemClickListener(ProductListFragment.this));
		// Image loading pauses while the list is flung, but not during touch scrolling.
		listView.getListView().setOnScrollListener(new PauseOnScrollListener(loader, false, true));
		loadPage();
	}

	@Override
	public void onLoadMore() {
		loadPage();
	}

	protected void showError(String errCode, String message) {
		// The current page number is passed along with the error code and message, so the list
		// view knows which page failed.
		listView.showLoadResult(context, page, errCode, message,
				"\u90fd\u795e\u9a6c\u5e74\u4ee3\u4e86,\u8fd8\u585e\u7f51\u7edc~",
				"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d");

	}

	protected void appendItems(List items) {
		if (page == 1) {
			listView.showList();
		}
		listView.enableLoadMore();
		// An empty first page shows the empty state, and an empty later page turns load-more off.
		// For example, if pages 1 and 2 return 10 items each, page becomes 3, and an empty page 3
		// disables load-more.
		if (items.size() != 0) {
			++page;
			this.items.addAll(items);
			adapter.notifyDataSetChanged();
		} else {
			if (page == 1)
				listView.showEmpty(0, 0);
			else
				listView.disableLoadMore();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onReload() {
		loadPage();
	}

}
