/*
 * Holds seven strings, id, title, img_url, source, update_time, click and tags, and an int
 * channel_id, all read-only.
 */
package com.solbevel.youcai.bean;

public class EncyBean {
    private String id;
    private String title;
    private String img_url;
    private String source;
    private String update_time;
    /**
     * click and tags are returned as raw strings; this class does no parsing or splitting of them.
     */
    private String click;
    private String tags;
    private int channel_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSource() {
        return source;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getClick() {
        return click;
    }

    public String getTags() {
        return tags;
    }

    public int getChannel_id() {
        return channel_id;
    }
}
