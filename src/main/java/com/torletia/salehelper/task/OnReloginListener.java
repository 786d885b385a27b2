/*
 * One callback with no arguments; the implementer repeats its own request.
 */
package com.torletia.salehelper.task;

/**
 * Runs the pending request again once an automatic re-login has stored a new session key.
 */
public interface OnReloginListener {
    public abstract void onRelogin();
}
