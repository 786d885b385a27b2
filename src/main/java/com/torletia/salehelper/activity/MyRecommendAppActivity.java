/*
 * Paged list of app recommendation records for a date range. Each date is held as ints that seed
 * DateDialog and as yyyyMMdd params for getRecomDetail, and the start and end listeners set both.
 * onCreate sets the range to the current month and loads page 1 with RecommendAppBoundCallback. A
 * new query, load-more and reload use RecommendAppCallback. page, hasData and records are shared
 * paging state: a query resets them, and each non-empty page appends its rows and advances page.
 * No row click listener is set.
 */
package com.torletia.salehelper.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.Callback;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.DateDialog;
import com.torletia.salehelper.model.AddedValueSummary;
import com.torletia.salehelper.model.AppRecord;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.view.CustomTitle;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The user's app recommendation records (recomDetail type "2", status "2" = recommended) between
 * a start and an end date, ten per page. The range starts as the current month up to today.
 */
public class MyRecommendAppActivity extends BaseActivity implements OnLoadMoreListener, OnReloadListener {

	@ViewInject(R.id.title_bar)
	private CustomTitle titleBar;
	@ViewInject(R.id.tv_start)
	TextView startDateText;
	@ViewInject(R.id.tv_end)
	TextView endDateText;
	@ViewInject(R.id.tv_select_static)
	private TextView queryButton;
	@ViewInject(R.id.listview)
	private MyCustomListView listView;

	/**
	 * Own field: BaseActivity's is protected static, so the helpers of this screen could not read
	 * it through this class.
	 */
	Dialog loadingDialog;

	/**
	 * Months run from 1 to 12. These values seed DateDialog so it reopens on the current choice.
	 */
	int startYear, startMonth, startDay;
	int endYear, endMonth, endDay;
	/**
	 * yyyyMMdd, set together with the shown dates by the date listeners.
	 */
	String startDateParam, endDateParam;
	/**
	 * Set once records have arrived. Until then an empty page shows the empty state.
	 */
	boolean hasData = false;
	List<AppRecord> records;
	private RecommendAppAdapter adapter;
	/**
	 * Next page to request. It advances only after a non-empty page.
	 */
	private int page = 1;

	private void loadRecords(Callback callback) {
		// Arguments are type, status, page, size 10, start, end and an empty string. page is read
		// at call time, so after two full pages load-more asks for page 3.
		MmsApi.getInstance().getRecomDetail(this, "2", "2", page, 10, startDateParam, endDateParam, "",
				callback);
	}

	private void initViews() {
		initTitle(titleBar);
		startDateText.setOnClickListener(this);
		endDateText.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		records = new ArrayList<AppRecord>();
		adapter = new RecommendAppAdapter(this);
		listView.setListeners(this, this);
		listView.setAdapter(adapter);
		// Calendar.MONTH is zero-based, the listeners take 1 to 12.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		// If today is day 15 of month 3, start becomes (year, 3, 1) and end becomes (year, 3, 15).
		new RecommendAppStartDateListener(this).onDateChanged(year, month, 1);
		new RecommendAppEndDateListener(this).onDateChanged(year, month, calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Adds a page. page == 1 is tested before page advances, so it marks the first page.
	 */
	void showResult(AddedValueSummary summary) {
		// showResult, showEmpty and showError all dismiss the loading dialog first, so whichever
		// one runs ends the wait.
		loadingDialog.dismiss();
		if (page == 1) {
			listView.showList();
		}
		// Load-more turns on for every reply and off only after an empty page. With 23 records,
		// pages 1 to 3 add 10, 10 and 3, page 4 returns none, and page stays at 4.
		listView.enableLoadMore();
		// summary and its record list must be non-null here.
		if (summary.getRecords().size() != 0) {
			hasData = true;
			page++;
			records.addAll(summary.getRecords());
			adapter.notifyDataSetChanged();
		} else {
			listView.disableLoadMore();
		}
	}

	void showEmpty(AddedValueSummary summary) {
		loadingDialog.dismiss();
		// The summary is not read, so every empty reply shows the same image and text.
		listView.showEmpty(R.drawable.norms, R.string.empty_ex);
	}

	void showError(String errorCode) {
		loadingDialog.dismiss();
		// page does not advance on failure, so onReload retries the same page.
		listView.showLoadResult(this, page, errorCode, "", "都神马年代了,还塞网络~", "点击屏幕重新加载");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_start: {
			DateDialog dateDialog = new DateDialog(new RecommendAppStartDateListener(this));
			// Each tap builds a new dialog and listener, seeded with the current choice.
			dateDialog.setInitialDate(startYear, startMonth, startDay);
			dateDialog.show(this);
			break;
		}
		case R.id.tv_end: {
			DateDialog dateDialog = new DateDialog(new RecommendAppEndDateListener(this));
			dateDialog.setInitialDate(endYear, endMonth, endDay);
			dateDialog.show(this);
			break;
		}
		case R.id.tv_select_static:
			// A new range starts again from its first page.
			page = 1;
			hasData = false;
			records.clear();
			// The adapter is notified before the request, so the old range's rows vanish at once.
			adapter.notifyDataSetChanged();
			loadingDialog.show();
			loadRecords(new RecommendAppCallback(this));
			break;
		}
	}

	/**
	 * The list's load-more button.
	 */
	@Override
	public void onLoadMore() {
		// Unlike a new query, no loading dialog is shown here.
		loadRecords(new RecommendAppCallback(this));
	}

	/**
	 * A tap on the error panel.
	 */
	@Override
	public void onReload() {
		loadRecords(new RecommendAppCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = super.loadingDialog;
		setContentView(R.layout.activity_myrecommendapp);
		ViewUtils.inject(this);
		// initViews must run first, because it sets the date params that loadRecords sends.
		initViews();
		loadingDialog.show();
		// The first load shows a full status page when the range has no records at all. The
		// callback shows the summary it receives, not the one it is built with.
		loadRecords(new RecommendAppBoundCallback(this, null));
	}
}
