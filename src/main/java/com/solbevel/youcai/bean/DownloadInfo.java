package com.solbevel.youcai.bean;

public class DownloadInfo {
    private String fileNameTitle;

    public String getFileNameTitle() {
        return fileNameTitle;
    }
}
