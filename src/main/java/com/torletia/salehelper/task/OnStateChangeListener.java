package com.torletia.salehelper.task;

/**
 * The two buttons of a confirm dialog: positive calls onStart, negative calls onStop.
 */
public interface OnStateChangeListener {
    public abstract void onStart();
    public abstract void onStop();
}
