/*
 * Paged list of version descriptions. onCreate sets up the list and adapter, then loadDesc asks
 * MmsApi.getVersionInfo for the current page with an UpdateDescCallback. Results come back to
 * onDescLoaded and failures to showError. A tap on a row is handled by UpdateItemClickListener.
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

public class UpdateDescActivity extends BaseActivity implements
		OnLoadMoreListener, OnReloadListener {
	
	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.list)
	private MyCustomListView listView;
	List descriptions;
	private VersionDescAdapter adapter;
	/**
	 * Starts at 1 and advances only after a non-empty result, so a load-more after a failure asks
	 * for the same page again.
	 */
	private int page = 1;

	private void initView() {
		initTitle(titleBar);
		listView.setListeners(this, this);
		descriptions = new ArrayList();
		adapter = new VersionDescAdapter(this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(
				new UpdateItemClickListener(this));
	}
	
	private void loadDesc(){
		MmsApi.getInstance().getVersionInfo(this, this.page, new UpdateDescCallback(this));
	}
	
	/**
	 * Passes the current page with the error to the list view; the two literals are the fixed
	 * message and hint texts.
	 */
	protected void showError(String errorCode, String errorMessage) {
		listView.showLoadResult(this, page, errorCode, errorMessage,
				"\u90fd\u795e\u9a6c\u5e74\u4ee3\u4e86,\u8fd8\u585e\u7f51\u7edc~",
				"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d");
	}

	/**
	 * An empty page 1 shows the empty state with 0 for icon and text, and an empty later page
	 * disables load-more. Example: pages 1 to 3 return rows, leaving page at 4, and an empty page
	 * 4 ends paging.
	 */
	protected void onDescLoaded(List list) {
		if (page == 1) {
			listView.showList();
		}
		listView.enableLoadMore();
		if (list.size() != 0) {
			page++;
			descriptions.addAll(list);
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
		loadDesc();
	}

	@Override
	public void onReload() {
		loadDesc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_desc);
		ViewUtils.inject(this);
		initView();
		loadDesc();
	}
}
