/*
 * One callback with no arguments; the implementer redoes its last load.
 */
package com.torletia.salehelper.task;

/**
 * The error or empty panel of MyCustomListView was tapped: load again.
 */
public interface OnReloadListener {
    public abstract void onReload();
}
