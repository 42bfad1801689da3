/*
 * Wraps a single path string exposed through one read-only getter.
 */
package com.solbevel.youcai.bean;

public class FileUpLoadResult {
    private String path;

    public String getPath() {
        return path;
    }
}
