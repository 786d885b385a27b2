package com.torletia.salehelper.task;

/**
 * The status page was tapped: load again.
 */
public interface OnFinishListener {
    public abstract void onFinish();
}
