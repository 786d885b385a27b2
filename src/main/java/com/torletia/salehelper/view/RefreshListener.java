/*
 * Receives the view itself, so one listener can serve several views.
 */
package com.torletia.salehelper.view;

/**
 * Pull-to-refresh was released past the header: reload, then call finishRefresh on the view.
 */
public interface RefreshListener {
    public abstract void onRefresh(RefreshableView view);
}
