/*
 * Lists the users for one tag, page by page. initView reads the tag from the "data" extra, resets
 * page to 1, sets up the list and adapter, and requests the first page through MmsApi.getTagUsers
 * with a TagUsersCallback. That path ends in onUsersLoaded on success or showError on failure.
 * Load-more and reload both request the current page again.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class TagUsersActivity extends BaseActivity implements
		OnLoadMoreListener, OnReloadListener {

	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.list)
	private MyCustomListView listView;
	List users;
	private TagUsersAdapter adapter;
	private String tag;
	/**
	 * Next page number; it moves forward only when a page returns items.
	 */
	private int page = 1;

	private void loadUsers() {
		MmsApi.getInstance().getTagUsers(this, this.tag, this.page,
				new TagUsersCallback(this));
	}

	private void initList() {
		listView.setListeners(this, this);
		users = new ArrayList();
		adapter = new TagUsersAdapter(this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(new TagUserClickListener(this));
	}
	
	/**
	 * Passes the current page along with the error so the list view decides how to present it; the
	 * two literals are the fixed message and hint texts.
	 */
	protected void showError(String errorCode, String errorMessage) {
		listView.showLoadResult(this, page, errorCode, errorMessage, "\u90fd\u795e\u9a6c\u5e74\u4ee3\u4e86,\u8fd8\u585e\u7f51\u7edc~", "\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d");
	}

	/**
	 * An empty first page shows the empty state with 0 for both icon and text resource, and an
	 * empty later page turns load-more off. Example: items on pages 1 and 2 leave page at 3, and
	 * an empty page 3 stops paging.
	 */
	protected void onUsersLoaded(List list) {
		if (page == 1) {
			listView.showList();
		}
		listView.enableLoadMore();
		if (list.size() != 0) {
			page++;
			users.addAll(list);
			adapter.notifyDataSetChanged();
		} else {
			if (page == 1) {
				listView.showEmpty(0,0);
			} else {
				listView.disableLoadMore();
			}
		}
	}

	@Override
	public void onLoadMore() {
		loadUsers();
	}

	@Override
	public void onReload() {
		loadUsers();
	}

	public void initView() {
		initTitle(titleBar);
		// Resetting page here means a repeat call to initView starts again from page 1; initList
		// also replaces users.
		page = 1;
		tag = getIntent().getStringExtra("data");
		initList();
		loadUsers();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_tag_user);
		ViewUtils.inject(this);
		initView();
	}
}
