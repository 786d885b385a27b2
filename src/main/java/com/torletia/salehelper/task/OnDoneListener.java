/*
 * One callback with no arguments; the dialog passes no value back.
 */
package com.torletia.salehelper.task;

/**
 * The single button of a confirm dialog was pressed.
 */
public interface OnDoneListener {
    public abstract void onDone();
}
