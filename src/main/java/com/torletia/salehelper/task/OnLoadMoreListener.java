/*
 * One callback with no arguments; the listener itself must track which page comes next.
 */
package com.torletia.salehelper.task;

/**
 * The "加载更多" footer of MyCustomListView was pressed: load the next page.
 */
public interface OnLoadMoreListener {
    public abstract void onLoadMore();
}
