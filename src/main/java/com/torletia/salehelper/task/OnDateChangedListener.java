/*
 * month 1 means January, unlike java.util.Calendar, where January is 0.
 */
package com.torletia.salehelper.task;

/**
 * A date was picked. The month is 1-based.
 */
public interface OnDateChangedListener {
    public abstract void onDateChanged(int year, int month, int day);
}
