/*
 * One callback with no arguments; the implementer starts the load again.
 */
package com.torletia.salehelper.task;

/**
 * The status page was tapped: load again.
 */
public interface OnRetryListener {
    public abstract void onRetry();
}
