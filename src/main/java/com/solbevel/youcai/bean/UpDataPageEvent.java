/*
 * Carries the class name passed to its constructor, which cannot be changed later.
 */
package com.solbevel.youcai.bean;

public class UpDataPageEvent {
    private String mClassName;

    public UpDataPageEvent(String mClassName) {
        this.mClassName = mClassName;
    }

    public String getmClassName() {
        return mClassName;
    }
}
