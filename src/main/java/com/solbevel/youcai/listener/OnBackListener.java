/*
 * Callback with one back() method that takes no arguments and returns nothing.
 */
package com.solbevel.youcai.listener;

public interface OnBackListener {
    void back();
}
