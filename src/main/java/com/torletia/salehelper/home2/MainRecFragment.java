/*
 * Lists recommendation records of one type for the current month, 10 per page. Every request,
 * including load more and reload, recomputes the date range from the device clock and sends the
 * current page. Results come back through MainRecCallback to onDataLoaded or showError, and the
 * page counter advances only when a page comes back non-empty.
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
import java.util.Calendar;
import java.util.List;

public class MainRecFragment extends BasePage implements View.OnClickListener, OnLoadMoreListener, OnReloadListener {
	/**
	 * xUtils ViewUtils.inject sets this field from the annotation, so it stays null until
	 * injectViews runs in init.
	 */
	@ViewInject(R.id.listview)
	private MyCustomListView listView;

	private RecordListAdapter adapter;
	private int page = 1;
	List items;
	private String type;
	private View rootView;

	public MainRecFragment(Context context, String type) {
		super(context);

		this.type = type;
	}

	private void loadRecords(int year, String month, String date) {
		// The range runs from the first of the month to today as plain concatenated strings; for
		// example, month "03" and date "07" give begin year+"0301" and end year+"0307".
		String begin = year + month + "01";
		String end = year + month + date;

		// Requests 10 records for the current page and type; the empty string and "1" are passed
		// through unchanged.
		MmsApi.getInstance().queryRecommendList(context, begin, end, 10, page, type, "", "1",
				new MainRecCallback(this));
	}

	private void injectViews() {
		ViewUtils.inject(this, rootView);
	}

	private void loadCurrentMonth() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);

		// Zero-padding keeps month and day at two digits so the concatenated range keeps a fixed
		// width; Calendar.MONTH counts from zero, hence the +1 above.
		String newMonth = (month < 10) ? "0" + month : month + "";
		String newDate = (date < 10) ? "0" + date : date + "";
		loadRecords(year, newMonth, newDate);
	}

	@Override
	protected View createView() {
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
		// A non-empty page is appended and page moves on, so page 1 with results leads the next
		// load more to request page 2; an empty result is handled below.
		if (result.size() != 0) {
			page++;
			items.addAll(result);
			adapter.notifyDataSetChanged();
		} else {
			if (page == 1) {
				// first time loaded, but result size is 0
				listView.showEmpty(0, 0);
			} else {
				// load more, but result size is 0
				listView.disableLoadMore();
			}
		}
	}

	@Override
	public void init() {
		// Resetting page and creating a new, empty list means a second init starts the paging
		// again from the first page.
		page = 1;
		injectViews();
		listView.setListeners(this, this);
		items = new ArrayList();
		adapter = new RecordListAdapter(this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(new MainRecItemClickListener(this));
		loadCurrentMonth();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onLoadMore() {
		loadCurrentMonth();
	}

	@Override
	public void onReload() {
		loadCurrentMonth();
	}

}
