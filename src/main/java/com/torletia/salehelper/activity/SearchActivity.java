/*
 * Search screen that keeps a keyword history in results, shown through SearchResultAdapter, with a
 * clear-all footer. Loading, saving, reordering and clearing history run in async tasks that hold
 * this activity, and showResults switches between the list and the empty view. When a nonblank
 * keyword is searched, selectHistoryKeyword moves a matching entry to the top or saves a new one,
 * and openProductList then opens ProductsActivity for that keyword.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.dialog.AppConstants;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.model.SearchEntry;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
	/** 搜索输入框 */
	@ViewInject(R.id.search_input)
	EditText searchInput;

	/** 搜索按钮 */
	@ViewInject(R.id.search_button)
	private ImageView searchButton;

	/** 搜索历史 */
	@ViewInject(R.id.search_result)
	private ListView resultList;

	/** 搜索历史(初始) */
	@ViewInject(R.id.search_initial_view)
	private TextView emptyView;

	/** 加载搜索记录进度条 */
	@ViewInject(R.id.search_load_bar)
	private ProgressBar progressBar;

	/** 标题 */
	@ViewInject(R.id.title)
	private CustomTitle titleBar;

	private SearchResultAdapter resultAdapter;

	/**
	 * Holds SearchEntry items, as the cast in selectHistoryKeyword shows. showResults replaces its
	 * contents and clearHistory empties it.
	 */
	List results = new ArrayList();

	void moveHistoryToTop(int index) {
		// Reordering happens in a background task given the entry's index.
		new SearchSaveTask(this, index).execute(new Void[0]);
	}

	/**
	 * 打开商品列表
	 */
	final void openProductList(String keywords) {

		// productTypeId is set to the search tab constant so ProductsActivity treats the keyword
		// list as a search.
		Intent intent = new Intent(this, ProductsActivity.class);
		/** 消息来自搜索页 */
		intent.putExtra("productTypeId", AppConstants.tabSearch);

		/** 关键字 */
		intent.putExtra("keywords", keywords);

		/** 标题 */
		intent.putExtra("title", "搜索结果");

		startActivity(intent);
	}

	final void selectHistoryKeyword(String keyword) {

		boolean isNewKeyword = true;

		// Linear scan over the history. With history [a, b, c]: "c" is found at index 2 and moved
		// to the top, "a" at index 0 needs no change, and "d" is not found and gets saved.
		for (int i = 0, len = results.size(); i < len; i++) {
			String savedKeyword = ((SearchEntry) results.get(i)).keyword;
			// 更新搜索记录
			if (keyword.equals(savedKeyword)) {
				if (0 != i) {
					moveHistoryToTop(i);
				}
				isNewKeyword = false;
				break;
			}
		}

		if (isNewKeyword) {
			searchKeyword(keyword);
		}
	}

	private void searchKeyword(String keyword) {
		new SearchKeywordTask(this, keyword).execute(new Void[0]);
	}

	final void loadHistory() {
		new SearchLoadTask(this).execute(new Void[0]);
	}

	private void initViews() {
		initTitle(titleBar);
		searchButton.setOnClickListener(this);
		View footerView = View.inflate(this, R.layout.layout_search_footer,
				null);

		TextView deleteButton = (TextView) footerView
				.findViewById(R.id.search_record_delete);

		deleteButton.setOnClickListener(this);

		// The footer is added before setAdapter; older Android versions reject addFooterView once
		// an adapter is set.
		resultList.addFooterView(footerView);
		resultAdapter = new SearchResultAdapter(this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));

		searchInput.setOnEditorActionListener(new SearchEditorActionListener(
				this));
		// Called last so the adapter and listeners are in place when the history arrives.
		loadHistory();
	}

	private void clearHistory() {
		// Hides the list and empties the in-memory list right away; the stored history is cleared
		// in the background.
		resultList.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		results.clear();
		new SearchClearTask(this).execute(new Void[0]);
	}

	/**
	 * 搜索框是否有效
	 * 
	 * @return 输入框中是否有内容
	 */
	final boolean isSearchTextValid() {
		String keyword = searchInput.getText().toString().trim();
		return InputValidator.isNotBlankString(keyword);
	}

	protected void showResults(List list) {

		progressBar.setVisibility(View.GONE);

		// 搜索结果为空
		if (list.size() == 0) {
			resultList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			results.clear();
			results.addAll(list);
			resultAdapter.notifyDataSetChanged();
			resultList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.search_record_delete:
			clearHistory();
			break;
		case R.id.search_button:
			// After this case it falls into default, which only breaks.
			if (isSearchTextValid()) {
				String keyword = searchInput.getText().toString().trim();
				selectHistoryKeyword(keyword);

				// Reads the input again, giving the same trimmed keyword as above.
				openProductList(searchInput.getText().toString().trim());
			}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);
		// Injection must come before initViews, which uses the annotated views.
		ViewUtils.inject(this);
		initViews();
	}
}
