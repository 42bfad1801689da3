/*
 * Holds an item and a value string, both fixed by the constructor, and returns the item through
 * its getter.
 */
package com.solbevel.youcai.bean;

public class ItemBean {
    private String item;
    private String value;

    public ItemBean(String item, String value) {
        this.item = item;
        this.value = value;
    }

    public String getItem() {
        return item;
    }
}
