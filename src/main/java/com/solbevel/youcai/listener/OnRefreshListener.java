package com.solbevel.youcai.listener;

/**
 * Tells the caller that a refresh it asked for has ended.
 */
public interface OnRefreshListener {
    void onResult(boolean isSuccess);
}
