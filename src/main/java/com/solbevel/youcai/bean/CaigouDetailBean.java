/*
 * Wraps a single unit_str string exposed through one read-only getter.
 */
package com.solbevel.youcai.bean;

public class CaigouDetailBean {
    private String unit_str;

    public String getUnit_str() {
        return unit_str;
    }
}
