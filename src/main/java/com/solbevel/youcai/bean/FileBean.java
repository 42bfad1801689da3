/*
 * Wraps a single title string exposed through one getter.
 */
package com.solbevel.youcai.bean;

public class FileBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
