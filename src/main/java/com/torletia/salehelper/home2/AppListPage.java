/*
 * Shows one category of recommended products as a paged list that loads ten items per request and
 * grows as the user scrolls. init builds the image loader, the list and the adapter, then requests
 * page one. AppListCallback passes results to showItems or showError. Load-more and reload both
 * repeat the request for the current page number. The items list is shared with the adapter and
 * the click listeners, which index it by row position.
 */
package com.torletia.salehelper.home2;

import android.content.Context;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;

public class AppListPage extends BasePage implements View.OnClickListener, OnLoadMoreListener, OnReloadListener
{
    String category;
    private AppListAdapter adapter;
    List items;
    BitmapUtils loader;
    @ViewInject(R.id.product_list_view)
    MyCustomListView listView;
    /**
     * Set in createView, which BasePage's constructor calls; because it has no initializer, that
     * value is not reset afterwards.
     */
    private View rootView;
    /**
     * Next page to request. It advances only after a non-empty response, so a retry after a
     * failure asks for the same page again.
     */
    private int page = 1;
    
    public AppListPage(Context context, String category)
    {
        super(context);
        this.category = category;
    }
    
    protected void showError(String errCode, String message)
    {
        listView.showLoadResult(context, page, errCode, message, "都神马年代了,还塞网络~", "点击屏幕重新加载");
    }
    
    protected void showItems(List list)
    {
        // Example: a first response of 10 items shows the list, appends them and moves page to 2.
        // A later empty response disables load more, while an empty first response shows the empty
        // state instead.
        if (page == 1)
        {
            listView.showList();
        }
        listView.enableLoadMore();
        if (list.size() != 0)
        {
            page++;
            items.addAll(list);
            adapter.notifyDataSetChanged();
            return;
        }
        
        if (page == 1)
        {
            listView.showEmpty(0, 0);
        }
        else
        {
            listView.disableLoadMore();
        }
    }
    
    private void initList()
    {
        // Injection must run before listView is used, because the annotated field stays null until
        // then.
        ViewUtils.inject(this, rootView);
        listView.setListeners(this, this);
        items = new ArrayList();
        adapter = new AppListAdapter(this);
        listView.setAdapter(adapter);
        // Image loading pauses while the list flings but continues during an ordinary scroll.
        listView.getListView().setOnScrollListener(new PauseOnScrollListener(loader, false, true));
        listView.getListView().setOnItemClickListener(new AppItemClickListener(this));
    }
    
    private void requestData()
    {
        MmsApi.getInstance().getRecommendedProducts(context, page, 10, category, new AppListCallback(this));
    }
    
    @Override
    protected View createView()
    {
        rootView = View.inflate(context, R.layout.page_app_list, null);
        return rootView;
    }
    
    @Override
    public void init()
    {
        // Resetting the counter makes the request below always ask for page one.
        page = 1;
        loader = new BitmapUtils(context);
        loader.configThreadPoolSize(4);
        initList();
        requestData();
    }
    
    @Override
    public void onClick(View view)
    {
    }
    
    @Override
    public void onLoadMore()
    {
        requestData();
    }
    
    @Override
    public void onReload()
    {
        requestData();
    }
}
