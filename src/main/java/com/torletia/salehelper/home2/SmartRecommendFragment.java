/*
 * Lists users from the excess flow query for a given type, 10 per page, and a tap opens
 * SmartRecommendActivity. init binds the view and listeners and requests page 1. RecommendCallback
 * hands results to onDataLoaded or showError, and load more or reload request the current page
 * again. SmartRecommendAdapter reads items and type from this object.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class SmartRecommendFragment extends BasePage implements View.OnClickListener, OnLoadMoreListener, OnReloadListener {
	@ViewInject(R.id.listview)
	private MyCustomListView listView;

	private SmartRecommendAdapter adapter;
	/**
	 * Starts at 0 until init sets it to 1; the first request and the first-load checks in
	 * onDataLoaded rely on that reset.
	 */
	private int page;
	List items;
	/**
	 * The constructor overwrites this default with its argument, even when that argument is null.
	 */
	String type = "1";
	private View rootView;

	public SmartRecommendFragment(Context context, String type) {
		super(context);
		this.type = type;
	}

	private void loadRecommendations() {
		MmsApi.getInstance().getExcessFlowUsers(context, page,
				10, type, new RecommendCallback(this));
	}

	private void injectViews() {
		ViewUtils.inject(this, rootView);
	}

	@Override
	public View createView() {
		rootView = View.inflate(context, R.layout.my_custom_list_v, null);
		return rootView;
	}

	protected void showError(String errCode, String message) {
		listView.showLoadResult(context, page, errCode, message, "\u90fd\u795e\u9a6c\u5e74\u4ee3\u4e86,\u8fd8\u585e\u7f51\u7edc~",
				"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d");
	}

	protected void onDataLoaded(List result) {
		if (page == 1) {
			// first time loaded
			listView.showList();
		}
		listView.enableLoadMore();
		// A non-empty page is appended and page moves on. Unlike the other lists, an empty first
		// page shows a no-data image and message, not the bare empty state.
		if (result.size() != 0) {
			page++;
			items.addAll(result);
			adapter.notifyDataSetChanged();
		} else {
			if (page == 1) {
				// first time loaded, but result size is 0
				listView.showEmpty(R.drawable.ic_no_data, R.string.no_recommend);
			} else {
				// load more, but result size is 0
				listView.disableLoadMore();
			}
		}
	}

	@Override
	public void init() {
		injectViews();
		page = 1;
		listView.setListeners(this, this);
		items = new ArrayList();
		adapter = new SmartRecommendAdapter(this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(new SmartRecommendItemClickListener(this));
		loadRecommendations();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onLoadMore() {
		loadRecommendations();
	}

	@Override
	public void onReload() {
		loadRecommendations();
	}

}
