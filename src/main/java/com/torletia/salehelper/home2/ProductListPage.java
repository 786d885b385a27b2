/*
 * Shows the recommendable products of one category as a paged list, ten per request, and runs the
 * recommendation flow for a chosen product. init sets up the image loader, the list and the
 * adapter, then requests page one. ProductListCallback delivers results to showItems or showError,
 * and load-more and reload repeat the request for the current page. showRecommendDialog offers
 * only the methods a product supports, and onRecommendSent starts a per-category cooldown that a
 * shared timer counts down. The click listeners in this package read the items list and the
 * cooldown map.
 */
package com.torletia.salehelper.home2;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.torletia.salehelper.R;
import com.torletia.salehelper.api.MmsApi;
import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.model.ProductListItem;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.task.OnRecommendSentListener;
import com.torletia.salehelper.view.MyCustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ProductListPage extends BasePage implements View.OnClickListener, OnLoadMoreListener, OnReloadListener, OnRecommendSentListener
{
    private MyCustomListView listView;
    String category;
    private ItemListAdapter adapter;
    List items;
    BitmapUtils loader;
    /**
     * Seconds left before each category may be recommended again, keyed by category.
     * RecommendClickListener creates this map; this class does not.
     */
    Map cooldowns;
    /**
     * Assigned in createView during the base constructor; because it has no initializer, that
     * value is kept.
     */
    private View rootView;
    private ViewPager pager;
    private Timer timer;
    /**
     * Next page to request; only a non-empty response advances it.
     */
    private int page = 1;
    private int state = 0;
    
    public ProductListPage(Context context, String category, ViewPager viewpager)
    {
        super(context);
        this.category = category;
        pager = viewpager;
    }
    
    final void showError(String errCode, String message)
    {
        listView.showLoadResult(context, page, errCode, message, "都神马年代了,还塞网络~", "点击屏幕重新加载");
    }
    
    /**
     * Builds a string of method codes for the product at position: "0" enables the trial option,
     * "2" the points option and "3" the paid option. Example: a two-confirmation value of "0" with
     * recommend way "9" gives "023" and shows all three buttons. Way "2" without the confirmation
     * flag gives "2". Way "6", or any unlisted way, clears the string, and only a notice is shown.
     */
    final void showRecommendDialog(String category, String productId, int position)
    {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View view = View.inflate(context, R.layout.dialog_product_recommend, null);
        RadioButton vipButton = (RadioButton)view.findViewById(R.id.dialog_radio_paid);
        RadioButton pointsButton = (RadioButton)view.findViewById(R.id.dialog_radio_points);
        RadioButton trialButton = (RadioButton)view.findViewById(R.id.dialog_radio_trial);
        String support = "";
        if ("0".equals(((ProductListItem)items.get(position)).getTwoConfirmation()))
        {
            support = "0";
        }
        // Way "7" leaves the string unchanged, so only the trial option can appear, and only when
        // the two-confirmation value was "0".
        String priceType = ((ProductListItem)items.get(position)).getRecommendWay();
        if ("6".equals(priceType))
        {
            support = "";
        }
        else if ("2".equals(priceType))
        {
            support = (new StringBuilder(String.valueOf(support))).append("2").toString();
        }
        else if ("3".equals(priceType))
        {
            support = (new StringBuilder(String.valueOf(support))).append("3").toString();
        }
        else if ("7".equals(priceType))
        {
        }
        else if("9".equals(priceType))
        {
            support = (new StringBuilder(String.valueOf(support))).append("23").toString();
        }
        else
        {
            support = "";
        }
        // An empty string means no method is allowed, so no dialog is built.
        if (InputValidator.isNotBlankString(support))
        {
            if (support.contains("0") || support.contains("2") || support.contains("3"))
            {
                if (support.contains("0"))
                {
                    trialButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    trialButton.setVisibility(View.GONE);
                }
                
                if (support.contains("2"))
                {
                	pointsButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    pointsButton.setVisibility(View.GONE);
                }
                
                if (support.contains("3"))
                {
                    vipButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    vipButton.setVisibility(View.GONE);
                }
                
                ((ImageView)view.findViewById(R.id.dialog_button_close)).setOnClickListener(new DialogDismissListener(this, dialog));
                // The listener receives the radio buttons themselves and checks which one is
                // selected only when the recommend button is pressed.
                view.findViewById(R.id.dialog_button_recommend).setOnClickListener(new RecommendClickListener(this, vipButton, dialog, category, productId, pointsButton, trialButton));
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(true);
                // Centers the window, then sets its width and height from dimension resources
                // after the content view is in place.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                window.setAttributes(windowParams);
                windowParams = window.getAttributes();
                windowParams.height = (int)context.getResources().getDimension(R.dimen.dialog_product_height);
                windowParams.width = (int)context.getResources().getDimension(R.dimen.dialog_product_width);
                window.setAttributes(windowParams);
                dialog.show();
                return;
            }
            else
            {
                ToastUtil.show(context, "当前产品不可用");
                return;
            }
        }
        else {
            ToastUtil.show(context, "当前产品不可用");
            return;
        }
    }
    
    /**
     * Example: a first response of 10 items shows the list, appends them and moves page to 2. An
     * empty later response turns off load more, while an empty first response shows the empty
     * state.
     */
    final void showItems(List items)
    {
        if (page == 1)
        {
            listView.showList();
        }
        listView.enableLoadMore();
        if (items.size() != 0)
        {
            page++;
            this.items.addAll(items);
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
    
    private void requestData()
    {
        // Here the category comes before the page number, unlike the recommended-products call in
        // AppListPage.
        MmsApi.getInstance().getRecommendList(context, category, page, 10, new ProductListCallback(this));
    }
    
    @Override
    protected View createView()
    {
        rootView = View.inflate(context, R.layout.page_product_list, null);
        return rootView;
    }
    
    @Override
    public void init()
    {
        page = 1;
        loader = new BitmapUtils(context);
        loader.configThreadPoolSize(4);
        // The views are looked up here rather than in the constructor, so none of them are
        // available until init has run.
        listView = (MyCustomListView)rootView.findViewById(R.id.product_list_view);
        listView.setListeners(this, this);
        items = new ArrayList();
        adapter = new ItemListAdapter(this);
        listView.setAdapter(adapter);
        // Image loads pause while the list flings but continue during ordinary scrolls.
        listView.getListView().setOnScrollListener(new PauseOnScrollListener(loader, false, true));
        listView.getListView().setOnItemClickListener(new ProductItemClickListener(this));
        requestData();
    }
    
    /**
     * Requires cooldowns to be non-null; within this package, only RecommendClickListener creates
     * it.
     */
    @Override
    public void onRecommendSent(String category)
    {
        // Each send restarts the category's cooldown at 60 seconds, overwriting any count that
        // remained.
        cooldowns.put(category, Integer.valueOf(60));
        // Only one timer is ever created, and later sends reuse it. It ticks immediately and then
        // every 1000 ms on the timer's background thread.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new CountdownTask(this), 0L, 1000L);
        }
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
