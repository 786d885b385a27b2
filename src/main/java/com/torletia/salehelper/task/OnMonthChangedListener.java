/*
 * One callback carrying the picked year and month as plain ints.
 */
package com.torletia.salehelper.task;

/**
 * A year and month were picked.
 */
public interface OnMonthChangedListener {
    public abstract void onMonthChanged(int year, int month);
}
