/*
 * Callback that passes an untyped Object to update, so the receiver must cast it.
 */
package com.solbevel.youcai.listener;

public interface OnUpdateListener {
    void update(Object data);
}
