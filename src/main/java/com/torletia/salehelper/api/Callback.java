/*
 * Receives a request's outcome; each handler passes onSuccess its own result type.
 */
package com.torletia.salehelper.api;

public interface Callback {
    public abstract void onSuccess(Object result);
    public abstract void onFailure(String errorCode, String msg);
}
