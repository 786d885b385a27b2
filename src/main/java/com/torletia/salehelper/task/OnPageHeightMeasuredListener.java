/*
 * One callback carrying the measured cell height as an int.
 */
package com.torletia.salehelper.task;

/**
 * The category grid reports the measured height of one cell.
 */
public interface OnPageHeightMeasuredListener {
    public abstract void onPageHeightMeasured(int height);
}
