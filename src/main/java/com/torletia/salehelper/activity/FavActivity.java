/*
 * Shows the user's stored products as a paged list. onCreate wires the views and requests page 1,
 * and each load calls getMyStoreProducts with a page size of 10. FavListCallback then routes the
 * results into onDataLoaded or showError. The list view's load-more and reload hooks both re-run
 * loadData with the current page. Tapping a row opens a detail screen for a result, and
 * onActivityResult then inserts or removes that row in items so the list reflects favourite
 * changes made there.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.model.ProductListItem;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class FavActivity extends BaseActivity implements OnLoadMoreListener,
		OnReloadListener {
	@ViewInject(R.id.title_view)
	private CustomTitle titleView;
	@ViewInject(R.id.custom_listview)
	private MyCustomListView listView;
	private FavAdapter adapter;
	BitmapUtils imageLoader;
	List<ProductListItem> items;
	ProductListItem selectedItem;

	/**
	 * Next page to request. It starts at 1 and only advances after a non-empty result, so a failed
	 * or empty load retries the same page.
	 */
	private int page = 1;
	/**
	 * Index that onActivityResult inserts at or removes from. It must be a valid index into items
	 * when a detail screen returns, because the initial -1 would make both List calls throw.
	 */
	int position = -1;
	/**
	 * Id of the item whose detail screen was opened last. A returned result is applied only when
	 * its "data" extra equals this id, so results for any other item are ignored.
	 */
	private String clickedData = "";

	@Override
	public void onClick(View v) {
	}

	private void initViews() {
		// The title bar grows by the status bar height and pads its content down by the same
		// amount, so the title content starts below the status bar area.
		titleView.getLayoutParams().height = (int) (getResources().getDimension(R.dimen.title_height) + statusBarHeight);
		titleView.setPadding(0, statusBarHeight, 0, 0);
		listView.setListeners(this, this);

		imageLoader = new BitmapUtils(FavActivity.this);
		page = 1;
		// Image loading keeps running during normal scrolling and pauses during flings, as set by
		// the two flags passed to PauseOnScrollListener.
		listView.getListView().setOnScrollListener(
				new PauseOnScrollListener(imageLoader, false, true));

		items = new ArrayList();

		adapter = new FavAdapter(FavActivity.this);
		listView.setAdapter(adapter);

		listView.getListView().setOnItemClickListener(
				new FavItemClickListener(FavActivity.this));
	}

	private void loadData() {
		MmsApi.getInstance().getMyStoreProducts(this, page, 10,
				new FavListCallback(this));
	}

	/**
	 * page is not changed on failure, so the next reload or load-more asks for the same page
	 * again.
	 */
	protected void showError(String code, String message) {
		this.listView.showLoadResult(this, this.page, code, message, "都神马年代了还掉网",
				"点击屏幕刷新");
	}

	/**
	 * Example: page 1 returns 10 items, so the list is shown, the items are appended and page
	 * becomes 2. A later empty result on page 3 disables load-more, while an empty page 1 shows
	 * the empty view instead. Load-more is re-enabled first on every call, so only an empty later
	 * page turns it off.
	 */
	protected void onDataLoaded(List result) {
		if (this.page == 1) {
			this.listView.showList();
		}

		this.listView.enableLoadMore();
		if (result.size() != 0) {
			this.page += 1;
			this.items.addAll(result);
			this.adapter.notifyDataSetChanged();
		} else {
			if (this.page == 1) {
				this.listView.showEmpty(R.drawable.empty_product, R.string.no_data);
			} else {
				this.listView.disableLoadMore();
			}
		}
	}

	protected void openAppDetail(String appId) {
		Intent intent = new Intent(this, AppDetailActivity.class);
		intent.putExtra("data", appId);
		// Remembered so onActivityResult can match the returned id. Request code 100 is checked
		// there too.
		clickedData = appId;
		startActivityForResult(intent, 100);
	}

	protected void openProductDetail(String productId)// open product detail
	{
		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("data", productId);
		clickedData = productId;
		startActivityForResult(intent, 100);
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	@Override
	public void onReload() {
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null intent, as Android delivers when the detail screen sets no result, leaves the
		// list untouched. The screen is expected to return the item id under "data" and an
		// "action" int, where 1 means favourited and -1 means unfavourited. Any other action value
		// changes nothing.
		if (data != null) {
			String returnData = data.getExtras().getString("data");
			int action = data.getExtras().getInt("action");// action为1，为收藏；action为-1，为取消收藏

			if (clickedData.equals(returnData) && requestCode == 100) {
				// The contains check keeps an item that is still in the list from being added a
				// second time.
				if (action == 1 && !items.contains(selectedItem)) {// 收藏，仍在列表中的不再重复加入
					items.add(position, selectedItem);
					this.listView.onDataChanged(R.drawable.empty_product,
							R.string.no_data);
				} else if (action == -1) {// 取消收藏
					// Removes by index, so position must still point at the row that was opened.
					items.remove(position);
					this.listView.onDataChanged(R.drawable.empty_product,
							R.string.no_data);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fav);
		// Injection must run before initViews, which reads the injected titleView and listView.
		// loadData then fetches page 1.
		ViewUtils.inject(this);
		initViews();

		loadData();
	}
}
