/*
 * Read-only int ID and percentage with String name and indexValue. indexValue stays text, while
 * percentage is already an int.
 */
package com.solbevel.youcai.bean;

public class ZhishuBean {
    private int ID;
    private String name;
    private String indexValue;
    private int percentage;

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getIndexValue() {
        return indexValue;
    }

    public int getPercentage() {
        return percentage;
    }
}
