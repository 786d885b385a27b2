package com.torletia.salehelper.task;

/**
 * A year and month were picked.
 */
public interface OnSizeChangedListener {
    public abstract void onSizeChanged(int year, int month);
}
