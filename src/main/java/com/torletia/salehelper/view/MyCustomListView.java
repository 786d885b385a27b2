/*
 * List container that switches among a progress bar, a ListView with a load-more footer button,
 * and an empty panel with icon, text and hint. Callers set a BaseAdapter and listeners, then
 * report results. onDataChanged shows the list or the no-data panel from the adapter's count, and
 * showLoadResult shows the error panel or a toast. enableLoadMore and disableLoadMore reset the
 * footer after a load. showEmptyState leaves the panel clickable so a tap calls onReload.
 * showEmpty and onDataChanged make it non-clickable.
 */
package com.torletia.salehelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletia.salehelper.dialog.InputValidator;
import com.torletia.salehelper.dialog.ToastUtil;
import com.torletia.salehelper.task.OnReloadListener;
import com.torletia.salehelper.task.OnLoadMoreListener;
import com.torletia.salehelper.R;

public class MyCustomListView extends RelativeLayout {

    TextView loadMoreButton;
    private Context context;
    private AttributeSet attributeSet;
    private boolean showFooter;
    boolean showProgress;
    private TextView emptyHintView;
    private View emptyIconView;
    private TextView emptyTextView;
    LinearLayout emptyLayout;
    ProgressBar progressBar;
    ListView listView;
    private BaseAdapter adapter;

    OnLoadMoreListener loadMoreListener;
    OnReloadListener refreshListener;

    public MyCustomListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MyCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        initViews();
    }

    public MyCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attributeSet = attrs;
        initViews();
    }

    /**
     * Turns the panel into a retry target: it becomes clickable, and the spinner and the list are
     * hidden. When InputValidator.hasText rejects text or hint, that field is cleared rather than
     * keeping an earlier message.
     */
    private void showEmptyState(int resId, String text, String hint) {
        emptyIconView.setBackgroundResource(resId);
        if (InputValidator.hasText(text)) {
            emptyTextView.setText(text);
        } else {
            emptyTextView.setText("");
        }
        if (InputValidator.hasText(hint)) {
            emptyHintView.setText(hint);
        } else {
            emptyHintView.setText("");
        }
        emptyLayout.setClickable(true);
        emptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        listView.setVisibility(GONE);
    }

    /**
     * @description: 根据配置初始化界面
     */
    private void initViews() {
        // Read before inflating, and recycled in finally even if a lookup throws. Index 0 is
        // showProgress and index 1 showFooter, both defaulting to true.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.lv_style);
        try {
            showProgress = typedArray.getBoolean(0, true);
            showFooter = typedArray.getBoolean(1, true);
        } finally {
            typedArray.recycle();
        }
        // Inflating with this as root attaches mylist directly, so view is this layout and the
        // lookups search it.
        View view = View.inflate(context, R.layout.mylist, this);
        listView = (ListView) view.findViewById(R.id.myListView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        if (!showProgress)
            progressBar.setVisibility(GONE);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
        emptyIconView = view.findViewById(R.id.iconView);
        emptyTextView = (TextView) view.findViewById(R.id.textView);
        emptyHintView = (TextView) view.findViewById(R.id.hintView);
        emptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps act only when a refresh listener is set. The spinner is shown before
                // onReload runs.
                if (refreshListener != null) {
                    emptyLayout.setVisibility(GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    refreshListener.onReload();
                }
            }
        });
        View footer = View.inflate(context, R.layout.more_button, null);
        loadMoreButton = (TextView) footer.findViewById(R.id.moreButton);
        loadMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until enableLoadMore or disableLoadMore is called, so
                // repeated taps cannot start overlapping loads.
                if (loadMoreListener != null) {
                    loadMoreButton.setText("正在加载");
                    loadMoreButton.setEnabled(false);
                    // getCount includes the footer row, so this scrolls to the button itself.
                    listView.setSelection(listView.getCount() - 1);

                    loadMoreListener.onLoadMore();
                }
            }
        });
        listView.addFooterView(footer);
    }

    public void showList() {
        listView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
    }

    /**
     * Both ids must be non-zero to be used; if either is 0 the built-in icon and text are shown.
     * The panel is made non-clickable, so taps do not reload.
     */
    public void showEmpty(int iconId, int textId) {

        listView.setVisibility(GONE);
        if (0 != iconId && 0 != textId) {
            emptyIconView.setBackgroundResource(iconId);
            emptyTextView.setText(textId);
            emptyHintView.setText("");
        } else {
            emptyIconView.setBackgroundResource(R.drawable.ic_empty);
            emptyTextView.setText("暂无数据");
            emptyHintView.setText("");
        }

        emptyLayout.setClickable(false);
        emptyLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

    }

    public void showLoadResult(Context context, int page, String errorCode, String errorMessage, String firstMessage, String lastMessage) {
        // Page 1 shows the error panel in place of the list, and errorCode must then be
        // non-null. Only the exact code "0010001" picks the network variant. Later pages
        // only show a toast.
        if (page == 1) {
            if (errorCode.equals("0010001")) {
                showEmptyState(R.drawable.ic_network, "都神马年代了,还塞网络~", "点击屏幕重新加载");
            } else {
                showEmptyState(R.drawable.ic_no_data, "数据获取失败了~", "点击屏幕重新加载");
            }
        } else {
            // Any exception from the toast is ignored, so the footer below is still re-enabled.
            try {
                ToastUtil.show(context, "加载数据失败,请重试...");
            } catch (Exception e) {
            }
        }
        // Runs for every page, so the footer is usable again after a failure.
        enableLoadMore();
    }

    public void setListeners(OnLoadMoreListener loadMoreListener, OnReloadListener refreshListener) {
        this.loadMoreListener = loadMoreListener;
        this.refreshListener = refreshListener;
    }

    /**
     * @description: 加载完成
     */
    public void enableLoadMore() {
        loadMoreButton.setText("加载更多");
        loadMoreButton.setEnabled(true);
    }

    /**
     * Called after the adapter's data changes. It hides the spinner, refreshes the list, then
     * shows either the list or the empty panel based on the adapter's count. With no adapter set,
     * only the spinner is hidden.
     */
    public void onDataChanged(int noDataIconId, int noDataTextId) {
        progressBar.setVisibility(GONE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // This is the adapter's own count, without the footer, so an empty result shows the panel.
        if (adapter != null && adapter.getCount() == 0) {
            listView.setVisibility(GONE);
            if (0 != noDataIconId && 0 != noDataTextId) {
                emptyIconView.setBackgroundResource(noDataIconId);
                emptyTextView.setText(noDataTextId);
                emptyHintView.setText("");
            } else {
                emptyIconView.setBackgroundResource(R.drawable.ic_empty);
                emptyTextView.setText("暂无数据");
                emptyHintView.setText("");
            }

            // Non-clickable, so an empty result cannot trigger onReload.
            emptyLayout.setClickable(false);
            emptyLayout.setVisibility(VISIBLE);
        } else if (adapter != null && adapter.getCount() > 0) {
            listView.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
        }
    }

    /**
     * @description: 没有更多数据
     */
    public void disableLoadMore() {
        loadMoreButton.setText("无更多数据");
        loadMoreButton.setEnabled(false);
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }
}
