/*
 * Lists the recharge records of one type for an account over the current month, 10 per page.
 * Results arrive through RechargeListCallback as an AddedValueSummary. Its records feed the list,
 * and the callback also passes the summary on to the listener. RechargeAdapter reads items and
 * type from this object to draw the rows, and init attaches no item click listener.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.model.AddedValueSummary;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnSummaryLoadedListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RechargeListFragment extends BasePage implements View.OnClickListener, OnLoadMoreListener, OnReloadListener {
	private View rootView;
	/**
	 * This field is null until injectViews runs in init.
	 */
	@ViewInject(R.id.listview)
	MyCustomListView listView;
	private int page = 1;
	List items;
	private RechargeAdapter adapter;
	/**
	 * May be null; RechargeListCallback checks it before each notification.
	 */
	OnSummaryLoadedListener listener;
	String type;
	private String account;

	public RechargeListFragment(Context context, String type, String account, OnSummaryLoadedListener listener) {
		super(context);

		this.type = type;
		this.account = account;
		this.listener = listener;
	}

	private void loadRecords(int year, String month, String date) {
		// The range runs from the first of the month to today; for example, month "11" and date
		// "05" give begin year+"1101" and end year+"1105".
		String begin = year + month + "01";
		String end = year + month + date;

		// Requests the current page of 10 records for this type and account within the range; the
		// empty string is passed through unchanged.
		MmsApi.getInstance().getRecomDetail(context, type, account, page, 10, begin, end, "",
				new RechargeListCallback(this));
	}

	private void injectViews() {
		ViewUtils.inject(this, rootView);
	}

	private void loadCurrentMonth() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);

		String newMonth = (month < 10) ? "0" + month : month + "";
		String newDate = (date < 10) ? "0" + date : date + "";
		loadRecords(year, newMonth, newDate);
	}

	@Override
	protected View createView() {
		rootView = View.inflate(context, R.layout.my_custom_list_v, null);
		return rootView;
	}

	protected void onDataLoaded(AddedValueSummary result) {
		if (page == 1) {
			// first time loaded
			listView.showList();
		}
		listView.enableLoadMore();
		// Paging works as in the other lists but on result.getRecords(). A non-empty page is
		// appended and page moves to the next number, an empty first page shows the empty state,
		// and an empty later page stops load more.
		if (result.getRecords().size() != 0) {
			page++;
			items.addAll(result.getRecords());
			adapter.notifyDataSetChanged();
		} else {
			if (page == 1) {
				// first time loaded, but result size is 0
				listView.showEmpty(0, 0);
			} else {
				listView.disableLoadMore();
			}
		}
	}

	protected void showError(String errCode, String message) {
		listView.showLoadResult(context, page, errCode, message, "\u90fd\u795e\u9a6c\u5e74\u4ee3\u4e86,\u8fd8\u585e\u7f51\u7edc~",
				"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d");
	}

	@Override
	public void init() {
		// Resetting page before loadCurrentMonth means a repeated init starts again from page 1
		// with a new, empty list.
		page = 1;
		injectViews();
		listView.setListeners(this, this);
		items = new ArrayList();
		adapter = new RechargeAdapter(this);
		listView.setAdapter(adapter);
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
