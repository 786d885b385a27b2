package com.torletia.salehelper.task;

import com.torletia.salehelper.model.LocationInfo;

/**
 * Receives the result of a location lookup; null when it failed or timed out.
 */
public interface DataCallback {
    public abstract void onResult(LocationInfo message);
}
