/*
 * Shows a paged list of system messages and opens one in detail when tapped. onCreate wires the
 * list view's load-more and reload callbacks to this activity, then starts the first
 * SystemMessageLoadTask. Every load goes through loadMessages and ends in onMessagesLoaded, which
 * appends to the shared messages list and advances page. Tapping an item whose readFlag is "0"
 * sets it to "1" locally, then launches SystemMessageDetailActivity with that message's ntfId.
 */
package com.torletia.salehelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.model.MessageEntry;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.swipeback.BaseActivity;
import com.torletia.salehelper.view.CustomTitle;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnLoadMoreListener, OnReloadListener {

	@ViewInject(R.id.title)
	private CustomTitle titleBar;
	@ViewInject(R.id.list)
	private MyCustomListView listView;
	private SystemMessageAdapter adapter;
	BitmapUtils bitmapUtils;
	/**
	 * Next page to fetch, starting at 1; it goes up only after a page comes back with items.
	 */
	int page = 1;
	/**
	 * Counts items marked read by a tap in this activity.
	 */
	int unreadCount = 0;
	List<MessageEntry> messages = new ArrayList<MessageEntry>();

	/**
	 * Result handler for one page load. On page 1 the list is shown first, and load-more is
	 * re-enabled on every call. Example: pages 1 and 2 return items, leaving page at 3; an empty
	 * page 3 then disables load-more, while an empty page 1 shows the empty-state icon and text
	 * instead. A null list would throw on size().
	 */
	void onMessagesLoaded(List<MessageEntry> list) {
		if (page == 1) {
			listView.showList();
		}
		listView.enableLoadMore();
		if (list.size() != 0) {
			page++;
			messages.addAll(list);
			adapter.notifyDataSetChanged();
		} else {
			if (page == 1) {
				listView.showEmpty(R.drawable.default_message_icon,
						R.string.default_message_desc);
			} else {
				listView.disableLoadMore();
			}
		}
	}

	/**
	 * Both onLoadMore and onReload come here; nothing resets page, so a reload asks for the
	 * current page number again.
	 */
	private void loadMessages() {
		new SystemMessageLoadTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
		loadMessages();
	}

	@Override
	public void onReload() {
		loadMessages();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		ViewUtils.inject(this);
		initTitle(titleBar);
		listView.setListeners(this, this);
		adapter = new SystemMessageAdapter(this);
		listView.setAdapter(adapter);
		listView.getListView().setOnItemClickListener(this);
		bitmapUtils = new BitmapUtils(this);
		// The first load starts only after the adapter is set, because onMessagesLoaded notifies
		// it.
		loadMessages();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// messages is indexed by the tapped position, so it must stay in the same order as the
		// adapter's rows.
		if("0".equals(((MessageEntry)messages.get(position)).readFlag)){
			unreadCount++;
			((MessageEntry)messages.get(position)).readFlag = "1";
			adapter.notifyDataSetChanged();
		}
		Intent intent = new Intent(this,SystemMessageDetailActivity.class);
		intent.putExtra("ntfId",((MessageEntry)messages.get(position)).ntfId);
		startActivity(intent);
	}

}
