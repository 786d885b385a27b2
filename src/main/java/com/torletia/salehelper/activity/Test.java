/*
 * Test screen for MyCustomListView, backed by a StringListAdapter and driven by ItemLoadHandler,
 * which receives this activity. onCreate posts message 1 after three seconds. Every load-more or
 * reload posts message 0 after the same delay.
 */
package com.torletia.salehelper.activity;

import android.os.Bundle;
import android.os.Handler;

import com.torletia.salehelper.R;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class Test extends BaseActivity implements OnLoadMoreListener,
		OnReloadListener {

	List list;
	MyCustomListView listView;
	/**
	 * Created at field initialisation, so it exists before onCreate posts to it.
	 */
	private Handler handler = new ItemLoadHandler(this);

	@Override
	public void onLoadMore() {
		// Each call queues another delayed message; earlier pending ones are not removed.
		handler.sendEmptyMessageDelayed(0, 3000L);
	}

	@Override
	public void onReload() {
		onLoadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pager);
		list = new ArrayList();
		listView = (MyCustomListView) findViewById(R.id.list);
		listView.setListeners(this, this);
		StringListAdapter adapter = new StringListAdapter(this);
		listView.setAdapter(adapter);
		handler.sendEmptyMessageDelayed(1, 3000L);
	}

}
