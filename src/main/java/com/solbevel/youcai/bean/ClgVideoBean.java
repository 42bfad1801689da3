/*
 * Holds an image address and a video path, each returned exactly as stored.
 */
package com.solbevel.youcai.bean;

public class ClgVideoBean {
    private String img_url;
    private String video_path;

    public String getImg_url() {
        return img_url;
    }

    public String getVideo_path() {
        return video_path;
    }
}
