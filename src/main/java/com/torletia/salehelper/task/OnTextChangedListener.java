package com.torletia.salehelper.task;

/**
 * A recommendation was sent for the given key (phone number or category): start its cooldown.
 */
public interface OnTextChangedListener {
    public abstract void onTextChanged(String key);
}
