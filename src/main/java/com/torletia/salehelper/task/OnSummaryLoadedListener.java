/*
 * One callback for every outcome; check state first, because summary is usable only when state is
 * 3.
 */
package com.torletia.salehelper.task;

import com.torletia.salehelper.model.AddedValueSummary;

/**
 * Reports a recharge summary load: state 3 = loaded, 1 = network error, 2 = other error
 * (summary is null then).
 */
public interface OnSummaryLoadedListener {
    public abstract void onSummaryLoaded(AddedValueSummary summary, int state);
}
