/*
 * Implementers must check for null before reading city or province.
 */
package com.torletia.salehelper.task;

import com.torletia.salehelper.model.LocationInfo;

/**
 * Receives the result of a location lookup; null when it failed or timed out.
 */
public interface LocationCallback {
    public abstract void onResult(LocationInfo location);
}
