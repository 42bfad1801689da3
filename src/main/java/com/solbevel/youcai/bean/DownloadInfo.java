/*
 * Holds one file name title, fixed by the constructor and never changed afterwards.
 */
package com.solbevel.youcai.bean;

public class DownloadInfo {
    private String fileNameTitle;

    public DownloadInfo(String fileNameTitle) {
        this.fileNameTitle = fileNameTitle;
    }

    public String getFileNameTitle() {
        return fileNameTitle;
    }
}
