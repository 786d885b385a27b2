/*
 * One callback with no arguments; nothing tells which dialog closed.
 */
package com.torletia.salehelper.task;

/**
 * The message dialog closed by itself.
 */
public interface OnTimeoutListener {
    public abstract void onTimeout();
}
