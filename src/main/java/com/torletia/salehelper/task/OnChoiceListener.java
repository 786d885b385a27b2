/*
 * Two callbacks, one per button; an implementer supplies both even when only one does work.
 */
package com.torletia.salehelper.task;

/**
 * The two buttons of a confirm dialog: positive calls onPositive, negative calls onNegative.
 */
public interface OnChoiceListener {
    public abstract void onPositive();
    public abstract void onNegative();
}
