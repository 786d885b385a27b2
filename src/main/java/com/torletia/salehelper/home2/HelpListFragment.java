/*
 * Shows a paged list of help entries that match a keyword. init resets the page to 1, binds the
 * list, adapter and click listener, then requests the first page. Load more and reload both
 * request the current page again through HelpCallback, which hands results to onDataLoaded and
 * errors to showError.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.view.View;

import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class HelpListFragment extends BasePage implements View.OnClickListener, OnLoadMoreListener, OnReloadListener {
	private MyCustomListView listView;
	private HelpAdapter adapter;
	/**
	 * Number of the next page to request, starting at 1; showError passes it to the list view to
	 * tell a first load from a later one.
	 */
	private int page = 1;
	List items;
	private String keyword;
	private View rootView;

	public HelpListFragment(Context context, String keyword) {
		super(context);
		this.keyword = keyword;
	}

	final void showError(String errCode, String message) {
		listView.showLoadResult(context, page, errCode, message, "\u90fd\u795e\u9a6c\u5e74\u4ee3\u4e86,\u8fd8\u585e\u7f51\u7edc~",
				"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d");
	}

	final void onDataLoaded(List result) {
		if (page == 1) {
			// first time loaded
			listView.showList();
		}
		listView.enableLoadMore();
		// For example, after page 1 returns entries, page becomes 2 and the next load more asks
		// for page 2. An empty first page shows the empty state, and an empty later page turns
		// load more off.
		if (result.size() != 0) {
			page++;
			items.addAll(result);
			adapter.notifyDataSetChanged();
		} else {
			if (page == 1) {
				// first time loaded
				listView.showEmpty(0, 0);
			} else {
				listView.disableLoadMore();
			}
		}
	}

	private void loadHelp() {
		// Each request asks for 10 entries on the current page.
		MmsApi.getInstance().getKnowledgeInfo(context, keyword, page, 10, new HelpCallback(this));
	}

	private void injectViews() {
		listView = (MyCustomListView) rootView.findViewById(R.id.listview);
	}

	@Override
	protected View createView() {
		rootView = View.inflate(context, R.layout.help_list, null);
		return rootView;
	}

	@Override
	public void init() {
		page = 1;
		injectViews();
		listView.setListeners(this, this);
		items = new ArrayList();
		adapter = new HelpAdapter(this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(new HelpItemClickListener(this));
		loadHelp();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onLoadMore() {
		loadHelp();
	}

	@Override
	public void onReload() {
		loadHelp();
	}
}
