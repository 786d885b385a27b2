/*
 * One callback; the key identifies what was sent, so the cooldown is kept per key.
 */
package com.torletia.salehelper.task;

/**
 * A recommendation was sent for the given key (phone number or category): start its cooldown.
 */
public interface OnRecommendSentListener {
    public abstract void onRecommendSent(String key);
}
