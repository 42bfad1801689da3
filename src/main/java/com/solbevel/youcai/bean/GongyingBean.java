/*
 * Wraps a single id string, kept as text and read-only.
 */
package com.solbevel.youcai.bean;

public class GongyingBean {
    private String id;

    public String getId() {
        return id;
    }
}
