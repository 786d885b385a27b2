package com.torletia.salehelper.task;

import com.torletia.salehelper.model.AppMessage;

/**
 * Receives the result of a location lookup; null when it failed or timed out.
 */
public interface DataCallback {
    public abstract void onResult(AppMessage message);
}
