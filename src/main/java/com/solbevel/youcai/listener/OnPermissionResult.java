package com.solbevel.youcai.listener;

/**
 * Called once all permissions asked through PermissionUtil are granted.
 */
public interface OnPermissionResult {
    void succeed();
}
